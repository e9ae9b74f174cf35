/*
 * Offers a rewarded ad. getView only inflates the layout, and showDialogView wires the buttons
 * after the base has created mView; watch passes the callback on to RewardWatchClickListener.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.listener2.RewardAdsDismissClick;
import app.ui.listener2.RewardWatchClickListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.FirebaseUtils;

/**
 * Offers a rewarded ad; once it is watched, the callback gets the reward.
 */
public class DialogRewardAds extends BaseDialogView {
    /**
     * Handed to the watch listener, which decides when to call it.
     */
    public IOnRewardClickCallback mCallback;

    public interface IOnRewardClickCallback {
        // the ad was watched to its end
        void onRewarded();
    }

    public DialogRewardAds(Context ctx, IOnRewardClickCallback callback) {
        super(ctx);
        mCallback = callback;
    }

    @Override
    public View getView() {
        // No listeners here; they are set after showing, once mView exists.
        return LayoutInflater.from(mCtx).inflate(R.layout.dialog_reward_ads, null);
    }

    @Override
    public void showDialogView() {
        super.showDialogView();
        // Without a view there is nothing to wire or log.
        if (mView == null)
            return;

        // Logged on each display that produced a view.
        FirebaseUtils.logEvent(mCtx, "REWARD_DLG_DISPLAY");
        setMaxSize();

        // watch
        mView.findViewById(R.id.btn_watch).setOnClickListener(new RewardWatchClickListener(this, mCallback));
        // close
        mView.findViewById(R.id.img_close).setOnClickListener(new RewardAdsDismissClick(this));
    }
}
