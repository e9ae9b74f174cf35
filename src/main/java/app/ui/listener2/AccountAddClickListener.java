/*
 * Handles the add-account button in the account dialog. It always clears the why-to-login flag
 * first, then either starts the login flow or shows the VIP screen. The login flow is a popup when
 * Utility.isEnLanguageCode() is true and InsLoginWebActivity otherwise.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.DialogManagerAccount;
import com.belraria.videodownloader.view.ViewUtils;

public final class AccountAddClickListener implements View.OnClickListener {
    public final DialogManagerAccount accountDialog;

    public AccountAddClickListener(DialogManagerAccount dialog) {
        accountDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GlobalSetting.isNeedShowWhyToLogin = false;

        // A user with neither flag set may add an account only while the list is empty. For
        // example, with one account listed, size is 1, so the click logs an event and opens the
        // VIP screen instead.
        if (!GlobalSetting.isVip && !GlobalSetting.isFreeVip) {

            if (accountDialog.mArrayDatas.size() == 0) {
                if (Utility.isEnLanguageCode()) {
                    // This popup anchors on the root view of GlobalSetting.activityCurrent's
                    // window. The VIP branch below anchors on the dialog's own decor view instead.
                    ViewUtils.showPopupInsLogin(accountDialog.mCtx, GlobalSetting.activityCurrent.getWindow().getDecorView().getRootView(), false, null);
                } else {
                    InsLoginWebActivity.navThis(accountDialog.mCtx, false);
                }
            } else {

                FirebaseUtils.logEvent(accountDialog.mCtx, "VIP_FROM_ADDACCOUNT");

                ViewUtils.showVip(accountDialog.mCtx);
            }
        } else {

            if (Utility.isEnLanguageCode()) {

                View parentView = accountDialog.getDlg().getWindow().getDecorView();

                ViewUtils.showPopupInsLogin(accountDialog.mCtx, parentView, false, null);

            } else {
                InsLoginWebActivity.navThis(accountDialog.mCtx, false);
            }
        }
    }
}
