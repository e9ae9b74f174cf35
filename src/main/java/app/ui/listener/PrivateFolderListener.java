/*
 * Gates the private folder behind VIP: paid or free VIP users open it and everyone else sees the
 * VIP offer, with an analytics event on each click.
 */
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
    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(activity.mCtx, "PRIVATE_LISTICON_CLICK");
        // Either flag is enough. Only the blocked path logs the extra VIP_FROM_PRIVATEFOLDER
        // event, which records that the offer was opened from here.
        if (GlobalSetting.isVip || GlobalSetting.isFreeVip) {
            PrivateFolderActivity.navThis(activity.mCtx);
        } else {
            FirebaseUtils.logEvent(activity.mCtx, "VIP_FROM_PRIVATEFOLDER");
            ViewUtils.showVip(activity.mCtx);
        }
    }
}
