/*
 * Inflates the free gift layout and wires its two controls, the OK button and the close image, to
 * listeners that are each given this dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.listener2.GiftCloseClick;
import app.ui.listener2.GiftOkClick;

import com.belraria.videodownloader.R;

/**
 * Shown instead of DialogAds when the first download finishes.
 */
public class DialogGetAFreeGift extends BaseDialogView {

    public DialogGetAFreeGift(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Inflated with no parent; the view is returned for the base dialog to show.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_get_a_free_gift, null);
        v.findViewById(R.id.btn_ok).setOnClickListener(new GiftOkClick(this));
        // Close is an image in this layout, not a button.
        v.findViewById(R.id.img_close).setOnClickListener(new GiftCloseClick(this));
        return v;
    }
}
