/*
 * Inflates the how-to layout and wires the open Instagram and close buttons to listeners that are
 * each given this dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.*;

import app.ui.listener2.*;

import com.belraria.videodownloader.R;

/**
 * How to download a post: the steps, open Instagram, close.
 */
public class DialogHowTo extends BaseDialogView {

    public DialogHowTo(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Inflated with no parent; the base dialog shows the returned view.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_how_to, null);
        v.findViewById(R.id.btn_open_ins).setOnClickListener(new HowToOpenInsClick(this));
        v.findViewById(R.id.btn_close).setOnClickListener(new HowToDismissClick(this));
        return v;
    }
}
