package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.activity.PrivateFolderActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.view.ViewUtils;

public final class PrivateFolderListener implements View.OnClickListener {
    public final MainActivity activity;
    public PrivateFolderListener(MainActivity mainActivity){activity=mainActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        FirebaseUtils.logEvent(mainActivity.mCtx, "PRIVATE_LISTICON_CLICK");
        if (GlobalSetting.isVip || GlobalSetting.isFreeVip) {
            PrivateFolderActivity.navThis(mainActivity.mCtx);
        } else {
            FirebaseUtils.logEvent(mainActivity.mCtx, "VIP_FROM_PRIVATEFOLDER");
            ViewUtils.showVip(mainActivity.mCtx);
        }
    }
}
