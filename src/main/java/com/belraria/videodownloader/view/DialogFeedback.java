/*
 * Inflates the feedback layout and hands its close button to FeedbackDismissClickListener, which
 * is given this dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.*;

import app.ui.listener2.FeedbackDismissClickListener;

import com.belraria.videodownloader.R;

/**
 * After a rating below five stars: thanks, and close.
 */
public class DialogFeedback extends BaseDialogView {

    public DialogFeedback(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the layout's root layout params are not applied at this
        // point.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_feedback, null);
        v.findViewById(R.id.btn_close).setOnClickListener(new FeedbackDismissClickListener(this));
        return v;
    }
}
