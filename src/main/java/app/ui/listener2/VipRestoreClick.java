/*
 * Restore button of DialogVipPurchase. It sets mIsRestoreClicked to true, logs a new-user or
 * other-user restore event, and asks MyApplication.mBillingSubscribe to check the subscription
 * state.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogVipPurchase;

public final class VipRestoreClick implements View.OnClickListener {
    public final DialogVipPurchase dialog;

    public VipRestoreClick(DialogVipPurchase dialogVipPurchase) {
        this.dialog = dialogVipPurchase;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before checkSubscribeState() is called, so it already holds true when
        // that check starts. VipRestoreResetClick, VipContinueBuyClick and VipPlanSelectClick set
        // it back to false.
        dialog.mIsRestoreClicked = true;
        if (dialog.mIsNewFirst) {
            FirebaseUtils.logEvent(dialog.mCtx, "NEWUSER_VIP_RESTORE");
        } else {
            FirebaseUtils.logEvent(dialog.mCtx, "NONEWUSER_VIP_RESTORE");
        }
        MyApplication.mBillingSubscribe.checkSubscribeState();
    }
}
