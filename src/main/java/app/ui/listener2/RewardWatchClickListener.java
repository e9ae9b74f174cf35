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
        DialogRewardAds dialog = rewardAdsDialog;
        DialogRewardAds.IOnRewardClickCallback cb = callback;

        // With no reward ad loaded, the dialog stays open so the user can retry after the toast.
        if(GoogleAdsUtils.getInstance().isLoadedRewardAds()) {
            dialog.dismiss();

            FirebaseUtils.logEvent(dialog.mCtx,"REWARD_DLG_WATCHNOW_READY");

            // The context must be an Activity, or this cast throws; the callback is passed to the
            // ad call unchanged.
            GoogleAdsUtils.getInstance().showRewardAds((Activity) dialog.mCtx, cb);
        } else {

            // The not-ready path logs its own event and shows the reward_not_ready message.
            FirebaseUtils.logEvent(dialog.mCtx, "REWARD_DLG_WATCHNOW_NOTREADY");

            Context ctx = dialog.mCtx;
            Utility.toastMakeSystem(ctx, ctx.getResources().getString(R.string.reward_not_ready));
        }
    }
}
