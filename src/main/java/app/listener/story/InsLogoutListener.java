package app.listener.story;

import android.content.Context;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.P2SettingActivity;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.utils.Utility;

import java.util.Objects;

public final class InsLogoutListener implements View.OnClickListener {
    public final P2SettingActivity activity;
    public InsLogoutListener(P2SettingActivity p2SettingActivity){activity=p2SettingActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2SettingActivity p2SettingActivity = this.activity;
        Objects.requireNonNull(p2SettingActivity);
        if (!Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) {
            SpUtils.setInsCookie(p2SettingActivity.mCtx, "");
            GlobalSetting.COOKIE_INS = "";
            Context context = p2SettingActivity.mCtx;
            Utility.toastMakeError(context, context.getResources().getString(R.string.has_logout_ins));
            p2SettingActivity.setResult(-1);
            p2SettingActivity.finish();
            return;
        }
        Context context2 = p2SettingActivity.mCtx;
        Utility.toastMakeError(context2, context2.getResources().getString(R.string.no_login_ins));
    }
}
