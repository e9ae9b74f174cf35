/*
 * Flips the clipboard-monitoring setting on each click. The switch image's current drawable serves
 * as the on/off state, and the stored preference, a global running flag and the monitoring service
 * are kept in step with it.
 */
package app.listener.main;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.fragment.SettingFragment;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;

public final class ClipboardMonToggleClick implements View.OnClickListener {
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(View view) {
        // State is read by drawable identity, so the fragment must set img_switch to the same
        // drawableOn instance. Any other drawable is treated as off, and this click then turns
        // monitoring on.
        if (settingFragment.img_switch.getDrawable() == settingFragment.drawableOn) {
            settingFragment.img_switch.setImageDrawable(settingFragment.drawableOff);
            SpUtils.setIsMonClipboardOn(false);
            FirebaseUtils.logEvent(settingFragment.mCtx, "INSLINK_SETTING_DISABLE");
            GlobalSetting.isClipMonServiceRunning = false;
            // The service is stopped only if the fragment reports it running. The preference and
            // the global flag are cleared either way.
            if (settingFragment.isServiceWork("com.belraria.videodownloader.service.ClipboardMonService")) {
                Intent intent = new Intent(settingFragment.mCtx, ClipboardMonService.class);
                settingFragment.mCtx.stopService(intent);
                return;
            }
            return;
        }
        settingFragment.img_switch.setImageDrawable(settingFragment.drawableOn);
        SpUtils.setIsMonClipboardOn(true);
        GlobalSetting.isClipMonServiceRunning = true;
        settingFragment.mCtx.startService(new Intent(settingFragment.mCtx, ClipboardMonService.class));
    }

    public ClipboardMonToggleClick(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }
}
