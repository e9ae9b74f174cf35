package app.listener.story;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.thirdpackage.share2.Share2;

import java.util.Objects;

public final class ShareAppListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public ShareAppListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2SettingActivity p2SettingActivity = this.activity;
        Objects.requireNonNull(p2SettingActivity);
        new Share2.Builder((Activity) p2SettingActivity.mCtx).setContentType("text/plain").setTitle(p2SettingActivity.mCtx.getResources().getString(R.string.app_name)).setTextContent("https://play.google.com/store/apps/details?id=" + p2SettingActivity.mCtx.getPackageName()).build().shareBySystem();
    }
}
