/*
 * Click handler whose only action is to call dismiss() on the DialogRewardTips it was built with;
 * nothing is logged or shown.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogRewardTips;

public final class RewardTipsDismissClick implements View.OnClickListener {
    public final DialogRewardTips dialog;

    public RewardTipsDismissClick(DialogRewardTips dialogRewardTips) {
        this.dialog = dialogRewardTips;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
