/*
 * Opens the settings screen through its standard navThis entry point on any click, unlike the
 * package-5 entry used by PackageSettingListener.
 */
package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.activity.P2SettingActivity;

public final class SettingsOpenListener implements View.OnClickListener {
    public final MainActivity activity;
    public SettingsOpenListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        P2SettingActivity.navThis(this.activity.mCtx);
    }
}
