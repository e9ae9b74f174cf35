/*
 * Plan-select handler of DialogVipPurchase. It clears the restore flag, highlights the ll_buy_per
 * row over ll_buy_lifetime, shows the progress dialog, and schedules a DialogVipPurchaseBuyTask
 * for that dialog.
 */
package app.ui.listener2;

import android.os.Handler;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.view.DialogVipPurchase;
import com.belraria.videodownloader.view.DialogVipPurchaseBuyTask;

public final class VipPlanSelectClick implements View.OnClickListener {
    public final DialogVipPurchase dialog;

    public VipPlanSelectClick(DialogVipPurchase dialogVipPurchase) {
        this.dialog = dialogVipPurchase;
    }

    @Override
    public final void onClick(View view) {
        // The flag is cleared first, as in VipContinueBuyClick; only VipRestoreClick sets it true.
        dialog.mIsRestoreClicked = false;
        // The two rows swap backgrounds, so ll_buy_per shows shape_vip_item_select and
        // ll_buy_lifetime falls back to the plain shape_vip_item.
        dialog.ll_buy_per.setBackgroundResource(R.drawable.shape_vip_item_select);
        
        dialog.ll_buy_lifetime.setBackgroundResource(R.drawable.shape_vip_item);
        
        dialog.mProgDlg.showDialog();
        // Runs DialogVipPurchaseBuyTask after 2000 ms on this thread's looper. The progress dialog
        // stays up in the meantime.
        new Handler().postDelayed(new DialogVipPurchaseBuyTask(dialog), 2000L);
    }
}
