/*
 * Opens the privacy policy page in the in-app web screen, titled with the string resource looked
 * up by name.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.utils.StringUtils;

public final class PrivacyPolicyLinkListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public PrivacyPolicyLinkListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override
    public final void onClick(View view) {
        // The URL is fixed here rather than read from resources, so moving the policy page means
        // editing this line.
        WebActivity.navThis(activity.mCtx, "https://policy.example/Video+downloader+Privacy+Policy.html", StringUtils.getRsString(activity.mCtx, "menu_privacy_policy"));
    }
}
