/*
 * Close button handler for DialogGetAFreeGift. It logs GIFT_PAGE_CLICK_CLOSE against the dialog's
 * mCtx and then dismisses the dialog; GiftOkClick differs only in the event name.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogGetAFreeGift;

public final class GiftCloseClick implements View.OnClickListener {
    public final DialogGetAFreeGift dialog;

    public GiftCloseClick(DialogGetAFreeGift dialogGetAFreeGift) {
        this.dialog = dialogGetAFreeGift;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(dialog.mCtx, "GIFT_PAGE_CLICK_CLOSE");
        dialog.dismiss();
    }
}
