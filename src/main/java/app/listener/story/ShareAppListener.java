/*
 * Shares a Play Store link to this app through the system share sheet, as plain text titled with
 * the app name.
 */
package app.listener.story;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.thirdpackage.share2.Share2;

public final class ShareAppListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public ShareAppListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override
    public final void onClick(View view) {
        // Casts mCtx to Activity, so that context must be an Activity or this throws
        // ClassCastException; the link is built from the running package name.
        new Share2.Builder((Activity) activity.mCtx).setContentType("text/plain").setTitle(activity.mCtx.getResources().getString(R.string.app_name)).setTextContent("https://play.google.com/store/apps/details?id=" + activity.mCtx.getPackageName()).build().shareBySystem();
    }
}
