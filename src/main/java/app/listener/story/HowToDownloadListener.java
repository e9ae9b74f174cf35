package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.ViewUtils;

public final class HowToDownloadListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public HowToDownloadListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2SettingActivity p2SettingActivity = this.activity;
        SpUtils.setIsShowHowToUse(p2SettingActivity.mCtx, true);
        if (PackageConfigUtils.isPackage5()) {
            ViewUtils.showHowDownload(p2SettingActivity.getSupportFragmentManager(), false);
            return;
        }
        p2SettingActivity.setResult(-1);
        p2SettingActivity.finish();
    }
}
