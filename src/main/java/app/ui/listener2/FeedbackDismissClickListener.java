/*
 * Closes the feedback dialog by dismissing its inner mDlg directly, rather than calling a dismiss
 * method on DialogFeedback itself.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogFeedback;

public final class FeedbackDismissClickListener implements View.OnClickListener {
    public final DialogFeedback feedbackDialog;

    public FeedbackDismissClickListener(DialogFeedback dialog) {
        feedbackDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        feedbackDialog.mDlg.dismiss();
    }
}
