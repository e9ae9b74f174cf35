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
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.img_nav_ins.getVisibility() == 0) {
            if (Utility.isInstallSomeApp(mainActivity.mCtx, "com.instagram.android")) {
                Intent launchIntentForPackage = mainActivity.mCtx.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntentForPackage != null) {
                    mainActivity.startActivity(launchIntentForPackage);
                } else {
                    Log.i("**", "open ins failed");
                }
            } else {
                Context context = mainActivity.mCtx;
                Utility.toastMakeError(context, StringUtils.getRsString(context, "no_install_ins"));
            }
        }
    }
}
