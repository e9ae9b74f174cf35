/*
 * Launches the Instagram app from the home navigation icon, but only while that icon is visible.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.utils.StringUtils;
import com.belraria.videodownloader.utils.Utility;

public final class InstagramOpenListener implements View.OnClickListener {
    public final MainActivity activity;
    public InstagramOpenListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        // Clicks while the icon is invisible or gone do nothing at all.
        if (activity.img_nav_ins.getVisibility() == View.VISIBLE) {
            // If the app is installed but has no launcher entry, getLaunchIntentForPackage returns
            // null and only a log line is written; if it is not installed, an error toast shows
            // the no_install_ins text.
            if (Utility.isInstallSomeApp(activity.mCtx, "com.instagram.android")) {
                Intent launchIntentForPackage = activity.mCtx.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntentForPackage != null) {
                    activity.startActivity(launchIntentForPackage);
                } else {
                    Log.i("**", "open ins failed");
                }
            } else {
                Context context = activity.mCtx;
                Utility.toastMakeError(context, StringUtils.getRsString(context, "no_install_ins"));
            }
        }
    }
}
