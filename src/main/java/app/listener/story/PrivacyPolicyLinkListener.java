package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.utils.StringUtils;

public final class PrivacyPolicyLinkListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public PrivacyPolicyLinkListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2SettingActivity p2SettingActivity = this.activity;
        WebActivity.navThis(p2SettingActivity.mCtx, "https://policy.example/Video+downloader+Privacy+Policy.html", StringUtils.getRsString(p2SettingActivity.mCtx, "menu_privacy_policy"));
    }
}
