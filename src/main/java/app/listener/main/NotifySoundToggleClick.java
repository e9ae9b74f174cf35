/*
 * Toggles the download-notification sound setting by flipping the switch image and writing the new
 * value to preferences.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.SettingFragment;
import com.belraria.videodownloader.utils.SpUtils;

public final class NotifySoundToggleClick implements View.OnClickListener {
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(View view) {
        // As with the clipboard switch, on/off is judged by drawable identity. Only the shared
        // drawableOn instance counts as on, so any other drawable leads to switching on.
        if (settingFragment.img_switch_notify_sound.getDrawable() == settingFragment.drawableOn) {
            settingFragment.img_switch_notify_sound.setImageDrawable(settingFragment.drawableOff);
            SpUtils.setDownloadNotifySound(false);
            return;
        }
        settingFragment.img_switch_notify_sound.setImageDrawable(settingFragment.drawableOn);
        SpUtils.setDownloadNotifySound(true);
    }

    public NotifySoundToggleClick(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }
}
