/*
 * Shows the VIP purchase dialog from the home icon, logging its source first.
 */
package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.view.DialogVipPurchase;

public final class VipPurchaseListener implements View.OnClickListener {
    public final MainActivity activity;
    public VipPurchaseListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        // Only the package-3 variant reacts; for every other variant the click is ignored and no
        // event is logged.
        if (PackageConfigUtils.isPackage3()) {
            FirebaseUtils.logEvent(activity.mCtx, "VIP_FROM_HOMEICON");
            new DialogVipPurchase(activity.mCtx).showDialogView();
        }
    }
}
