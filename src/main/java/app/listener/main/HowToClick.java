/*
 * Shows usage help from the settings screen. It chooses between a full help activity and a
 * helper-shown guide depending on the package configuration.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.fragment.SettingFragment;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.view.ViewUtils;

public final class HowToClick implements View.OnClickListener {
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(View view) {
        // Builds where isPackage9 is true get the dedicated HowToUsedActivity screen. All others
        // get ViewUtils.showHowTo.
        if (PackageConfigUtils.isPackage9()) {
            HowToUsedActivity.navThis(settingFragment.mCtx);
        } else {
            ViewUtils.showHowTo(settingFragment.mCtx);
        }
    }

    public HowToClick(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }
}
