/*
 * Close button of DialogVipPurchase. It logs NEWUSER_VIP_CLOSE when the dialog's mIsNewFirst is
 * true and NONEWUSER_VIP_CLOSE otherwise, and only then dismisses the dialog.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogVipPurchase;

public final class VipCloseClick implements View.OnClickListener {
    public final DialogVipPurchase dialog;

    public VipCloseClick(DialogVipPurchase dialogVipPurchase) {
        this.dialog = dialogVipPurchase;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.mIsNewFirst) {
            FirebaseUtils.logEvent(dialog.mCtx, "NEWUSER_VIP_CLOSE");
        } else {
            FirebaseUtils.logEvent(dialog.mCtx, "NONEWUSER_VIP_CLOSE");
        }
        dialog.dismiss();
    }
}
