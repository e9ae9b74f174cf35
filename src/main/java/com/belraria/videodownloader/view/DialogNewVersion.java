/*
 * Inflates the new version layout and wires update and close to listeners that are each given this
 * dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.listener2.NewVersionDismissClickListener;
import app.ui.listener2.NewVersionUpdateClickListener;

import com.belraria.videodownloader.R;

/**
 * Offers the newer version the backend reports: update (market page) or close.
 */
public class DialogNewVersion extends BaseDialogView {

    public DialogNewVersion(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Inflated with no parent; the base dialog shows the returned view.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_new_version, null);
        // Update goes to NewVersionUpdateClickListener.
        v.findViewById(R.id.btn_update).setOnClickListener(new NewVersionUpdateClickListener(this));
        v.findViewById(R.id.btn_close).setOnClickListener(new NewVersionDismissClickListener(this));
        return v;
    }
}
