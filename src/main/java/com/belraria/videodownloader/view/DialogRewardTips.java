/*
 * Tells the user the reward was given, wiring the close image once the base dialog has shown its
 * view.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.listener2.RewardTipsDismissClick;

import com.belraria.videodownloader.R;

/**
 * Tells the user the reward (free VIP) was given.
 */
public class DialogRewardTips extends BaseDialogView {

    public DialogRewardTips(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Only inflates; the listener is attached in showDialogView.
        return LayoutInflater.from(mCtx).inflate(R.layout.dialog_reward_tips, null);
    }

    @Override
    public void showDialogView() {
        super.showDialogView();
        // Without a view there is nothing to wire.
        if (mView == null)
            return;

        // Applied after the base show, when mView exists.
        setMaxSize();
        // close
        mView.findViewById(R.id.img_close).setOnClickListener(new RewardTipsDismissClick(this));
    }
}
