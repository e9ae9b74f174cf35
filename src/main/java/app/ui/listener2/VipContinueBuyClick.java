/*
 * Buy button of DialogVipPurchase. It clears the restore flag, logs a new-user or other-user event
 * chosen by mIsNewFirst, and starts a purchase of premium_user through the shared
 * MyApplication.mBillingSubscribe.
 */
package app.ui.listener2;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogVipPurchase;

public final class VipContinueBuyClick implements View.OnClickListener {
    public final DialogVipPurchase dialog;

    public VipContinueBuyClick(DialogVipPurchase dialogVipPurchase) {
        this.dialog = dialogVipPurchase;
    }

    @Override
    public final void onClick(View view) {
        // This is the same false value that VipPlanSelectClick and VipRestoreResetClick write;
        // VipRestoreClick is the one that sets it true.
        dialog.mIsRestoreClicked = false;
        if (dialog.mIsNewFirst) {
            FirebaseUtils.logEvent(dialog.mCtx, "NEWUSER_VIP_CONTINUE_BUY");
        } else {
            FirebaseUtils.logEvent(dialog.mCtx, "NONEWUSER_VIP_CONTINUE_BUY");
        }
        // The cast requires mCtx to be an Activity, or it throws before buy() is called.
        MyApplication.mBillingSubscribe.buy((Activity) dialog.mCtx, "premium_user");
    }
}
