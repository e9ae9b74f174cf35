/*
 * Starts a rewarded ad from the reward dialog when one is loaded: it closes the dialog, logs a
 * ready event and shows the ad with the given callback. Otherwise the dialog stays open, a
 * not-ready event is logged and the reward_not_ready text is shown as a toast.
 */
package app.ui.listener2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.DialogRewardAds;

public final class RewardWatchClickListener implements View.OnClickListener {
    public final DialogRewardAds rewardAdsDialog;
    public final DialogRewardAds.IOnRewardClickCallback callback;

    public RewardWatchClickListener(DialogRewardAds dialog,
                                         DialogRewardAds.IOnRewardClickCallback back) {
        rewardAdsDialog = dialog;
        callback = back;
    }

    @Override
    public final void onClick(View v) {
        if(GoogleAdsUtils.getInstance().isLoadedRewardAds()) {
            rewardAdsDialog.dismiss();

            FirebaseUtils.logEvent(rewardAdsDialog.mCtx,"REWARD_DLG_WATCHNOW_READY");

            // mCtx must be an Activity here, or this cast throws ClassCastException.
            GoogleAdsUtils.getInstance().showRewardAds((Activity) rewardAdsDialog.mCtx, callback);
        } else {

            FirebaseUtils.logEvent(rewardAdsDialog.mCtx, "REWARD_DLG_WATCHNOW_NOTREADY");

            Context ctx = rewardAdsDialog.mCtx;
            Utility.toastMakeSystem(ctx, ctx.getResources().getString(R.string.reward_not_ready));
        }
    }
}
