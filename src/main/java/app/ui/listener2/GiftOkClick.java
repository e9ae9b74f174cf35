/*
 * OK button handler for DialogGetAFreeGift. It logs GIFT_PAGE_CLICK_OK with the dialog's mCtx
 * before calling dismiss() on the same dialog.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogGetAFreeGift;

public final class GiftOkClick implements View.OnClickListener {
    public final DialogGetAFreeGift dialog;

    public GiftOkClick(DialogGetAFreeGift dialogGetAFreeGift) {
        this.dialog = dialogGetAFreeGift;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(dialog.mCtx, "GIFT_PAGE_CLICK_OK");
        dialog.dismiss();
    }
}
