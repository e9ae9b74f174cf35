/*
 * Click handler that only sets the DialogVipPurchase's mIsRestoreClicked to false. It undoes
 * VipRestoreClick's flag without closing the dialog or logging anything.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogVipPurchase;

public final class VipRestoreResetClick implements View.OnClickListener {
    public final DialogVipPurchase dialog;

    public VipRestoreResetClick(DialogVipPurchase dialogVipPurchase) {
        this.dialog = dialogVipPurchase;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.mIsRestoreClicked = false;
    }
}
