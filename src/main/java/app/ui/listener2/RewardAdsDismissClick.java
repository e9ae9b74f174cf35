/*
 * Click handler whose only action is to call dismiss() on the DialogRewardAds it was built with;
 * nothing is logged or shown.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogRewardAds;

public final class RewardAdsDismissClick implements View.OnClickListener {
    public final DialogRewardAds dialog;

    public RewardAdsDismissClick(DialogRewardAds dialogRewardAds) {
        this.dialog = dialogRewardAds;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
