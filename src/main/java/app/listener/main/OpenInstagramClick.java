/*
 * Launches the installed Instagram app from the URL fragment, or shows an error toast when the app
 * is not installed.
 */
package app.listener.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.utils.StringUtils;
import com.belraria.videodownloader.utils.Utility;

public final class OpenInstagramClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        // Installation is checked first. Only then is the package manager asked for a launch
        // intent.
        if (Utility.isInstallSomeApp(urlFragment.mCtx, "com.instagram.android")) {
            Intent launchIntentForPackage = urlFragment.mCtx.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            // getLaunchIntentForPackage returns null when the package has no launcher entry. That
            // case is only logged, and no message is shown to the user.
            if (launchIntentForPackage != null) {
                urlFragment.startActivity(launchIntentForPackage);
                return;
            } else {
                Log.i("**", "open ins failed");
                return;
            }
        }
        // Reached only when the app is not installed. The message text is looked up by resource
        // name.
        Context context = urlFragment.mCtx;
        Utility.toastMakeError(context, StringUtils.getRsString(context, "no_install_ins"));
    }

    public OpenInstagramClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
