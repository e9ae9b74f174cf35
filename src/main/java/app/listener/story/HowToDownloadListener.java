/*
 * Stores the show-how-to-use flag as true, then either shows the how-to-download dialog in place
 * or returns RESULT_OK to the caller and closes the settings screen.
 */
package app.listener.story;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.ViewUtils;

public final class HowToDownloadListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public HowToDownloadListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override
    public final void onClick(View view) {
        SpUtils.setIsShowHowToUse(activity.mCtx, true);
        // The package-5 variant shows the dialog without leaving the screen; every other variant
        // hands the result back and finishes.
        if (PackageConfigUtils.isPackage5()) {
            ViewUtils.showHowDownload(activity.getSupportFragmentManager(), false);
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
