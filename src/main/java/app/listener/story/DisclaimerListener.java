/*
 * Shows the disclaimer using the settings activity's context when the attached view is clicked;
 * the listener keeps no state beyond that activity reference.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.view.ViewUtils;

public final class DisclaimerListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public DisclaimerListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override
    public final void onClick(View view) {
        ViewUtils.showDisclaimer(this.activity.mCtx);
    }
}
