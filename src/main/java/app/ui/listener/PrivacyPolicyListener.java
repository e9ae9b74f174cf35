/*
 * Opens the privacy page on any click, passing only the main activity's context, so the address
 * and title are chosen inside navThisPrivacy.
 */
package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.activity.WebActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final MainActivity activity;
    public PrivacyPolicyListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        WebActivity.navThisPrivacy(this.activity.mCtx);
    }
}
