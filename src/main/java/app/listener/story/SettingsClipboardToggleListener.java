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
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        if (settingActivity.img_switch.getDrawable() == settingActivity.drawableOn) {
            settingActivity.img_switch.setImageDrawable(settingActivity.drawableOff);
            SpUtils.setIsMonClipboardOn(false);
            FirebaseUtils.logEvent(settingActivity.mCtx, "INSLINK_SETTING_DISABLE");
            GlobalSetting.isClipMonServiceRunning = false;
            if (settingActivity.isServiceWork("com.belraria.videodownloader.service.ClipboardMonService")) {
                settingActivity.stopService(new Intent(settingActivity.mCtx, ClipboardMonService.class));
                return;
            }
            return;
        }
        settingActivity.img_switch.setImageDrawable(settingActivity.drawableOn);
        SpUtils.setIsMonClipboardOn(true);
        GlobalSetting.isClipMonServiceRunning = true;
        settingActivity.startService(new Intent(settingActivity.mCtx, ClipboardMonService.class));
    }
}
