/*
 * Handles the login button of the login dialog. It logs an event, dismisses the dialog, then opens
 * the login flow: a popup when Utility.isEnLanguageCode() is true, InsLoginWebActivity otherwise.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.DialogLoginWithFreeStory;
import com.belraria.videodownloader.view.ViewUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final DialogLoginWithFreeStory loginDialog;

    public LoginClickListener(DialogLoginWithFreeStory dialog) {
        loginDialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        FirebaseUtils.logEvent(loginDialog.mCtx,"POST_NEWLOGINDLG_LOGIN");

        loginDialog.dismiss();

        if(Utility.isEnLanguageCode()) {

            View parentView = loginDialog.getDlg().getWindow().getDecorView();
            // Both branches pass true where AccountAddClickListener passes false, for the popup
            // and for the activity alike.
            ViewUtils.showPopupInsLogin(loginDialog.mCtx, parentView, true, null);

        } else {
            InsLoginWebActivity.navThis(loginDialog.mCtx, true);
        }
    }
}
