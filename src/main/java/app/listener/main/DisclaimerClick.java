/*
 * Shows the disclaimer from the settings screen by passing the fragment's context to the shared
 * dialog helper. The clicked view itself is ignored.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.SettingFragment;
import com.belraria.videodownloader.view.ViewUtils;

public final class DisclaimerClick implements View.OnClickListener {
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(View view) {
        ViewUtils.showDisclaimer(this.settingFragment.mCtx);
    }

    public DisclaimerClick(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }
}
