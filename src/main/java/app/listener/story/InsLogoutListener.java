/*
 * Logs out of Instagram by clearing the stored cookie and its in-memory copy, or tells the user
 * that no login exists.
 */
package app.listener.story;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.utils.Utility;

public final class InsLogoutListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public InsLogoutListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override
    public final void onClick(View view) {
        // A cookie that passes this check counts as logged in; both the preference and
        // GlobalSetting.COOKIE_INS are reset to empty so later checks see the logout, then the
        // activity returns RESULT_OK and finishes.
        if (!Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) {
            SpUtils.setInsCookie(activity.mCtx, "");
            GlobalSetting.COOKIE_INS = "";
            Context context = activity.mCtx;
            Utility.toastMakeError(context, context.getResources().getString(R.string.has_logout_ins));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        // Otherwise only an error toast is shown and the screen stays open.
        Context context = activity.mCtx;
        Utility.toastMakeError(context, context.getResources().getString(R.string.no_login_ins));
    }
}
