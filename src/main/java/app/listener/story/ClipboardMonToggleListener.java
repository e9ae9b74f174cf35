package app.listener.story;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;

public final class ClipboardMonToggleListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public ClipboardMonToggleListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2SettingActivity p2SettingActivity = this.activity;
        if (p2SettingActivity.img_switch.getDrawable() == p2SettingActivity.drawableOn) {
            p2SettingActivity.img_switch.setImageDrawable(p2SettingActivity.drawableOff);
            SpUtils.setIsMonClipboardOn(false);
            FirebaseUtils.logEvent(p2SettingActivity.mCtx, "INSLINK_SETTING_DISABLE");
            GlobalSetting.isClipMonServiceRunning = false;
            if (p2SettingActivity.isServiceWork("com.belraria.videodownloader.service.ClipboardMonService")) {
                p2SettingActivity.stopService(new Intent(p2SettingActivity.mCtx, ClipboardMonService.class));
                return;
            }
            return;
        }
        p2SettingActivity.img_switch.setImageDrawable(p2SettingActivity.drawableOn);
        SpUtils.setIsMonClipboardOn(true);
        GlobalSetting.isClipMonServiceRunning = true;
        p2SettingActivity.startService(new Intent(p2SettingActivity.mCtx, ClipboardMonService.class));
    }
}
