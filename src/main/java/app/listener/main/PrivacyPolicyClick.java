/*
 * Opens the privacy policy page inside the in-app web activity from the settings screen.
 */
package app.listener.main;

import android.content.Context;
import android.view.View;

import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.fragment.SettingFragment;
import com.belraria.videodownloader.utils.StringUtils;

public final class PrivacyPolicyClick implements View.OnClickListener {
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(View view) {
        Context context = this.settingFragment.mCtx;
        // The page address is fixed in code. The screen title comes from the menu_privacy_policy
        // string resource, looked up by name with the same context.
        WebActivity.navThis(context, "https://privacy.example/Video+downloader+Privacy+Policy.html", StringUtils.getRsString(context, "menu_privacy_policy"));
    }

    public PrivacyPolicyClick(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }
}
