package com.belraria.videodownloader.view;

import android.app.Activity;

import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.pay.BillingConstants;

/**
 * Runs once a plan is picked: closes the progress dialog and starts the purchase.
 */
public final class DialogVipPurchaseBuyTask implements Runnable {
    public final DialogVipPurchase dialog;

    public DialogVipPurchaseBuyTask(DialogVipPurchase dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.mProgDlg.closeProgressDlg();
        // Every plan is bought as the one sku the catalog sells; mCtx must be an Activity
        MyApplication.mBillingSubscribe.buy((Activity) dialog.mCtx, BillingConstants.SKU_PREMIUM_USER);
    }
}
