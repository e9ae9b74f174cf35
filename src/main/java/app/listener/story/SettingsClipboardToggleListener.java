/*
 * Toggles clipboard monitoring from the settings screen, reading the on/off state from which
 * drawable the switch shows. Switching off writes the image, preference, analytics event and
 * global flag, and stops the service only if the activity finds it running. Switching on writes
 * the same state without an event and always starts the service.
 */
package app.listener.story;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.activity.SettingActivity;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;

public final class SettingsClipboardToggleListener implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingsClipboardToggleListener(SettingActivity settingActivity){activity=settingActivity;}
    @Override
    public final void onClick(View view) {
        // This is a reference comparison with drawableOn; a different Drawable object, even one
        // showing the same image, is treated as off.
        if (activity.img_switch.getDrawable() == activity.drawableOn) {
            activity.img_switch.setImageDrawable(activity.drawableOff);
            SpUtils.setIsMonClipboardOn(false);
            FirebaseUtils.logEvent(activity.mCtx, "INSLINK_SETTING_DISABLE");
            GlobalSetting.isClipMonServiceRunning = false;
            // The service is looked up by its fully qualified class name, which has to change if
            // ClipboardMonService is moved or renamed.
            if (activity.isServiceWork("com.belraria.videodownloader.service.ClipboardMonService")) {
                activity.stopService(new Intent(activity.mCtx, ClipboardMonService.class));
                return;
            }
            return;
        }
        activity.img_switch.setImageDrawable(activity.drawableOn);
        SpUtils.setIsMonClipboardOn(true);
        GlobalSetting.isClipMonServiceRunning = true;
        activity.startService(new Intent(activity.mCtx, ClipboardMonService.class));
    }
}
