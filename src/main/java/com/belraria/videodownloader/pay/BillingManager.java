package com.belraria.videodownloader.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.billing.PurchaseCallback;
import app.billing.PurchasesUpdatedCallback;

import c.a.a.a.BillingClient;
import c.a.a.a.g_2;

import com.android.billingclient.api.SkuDetails;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.vo.ConstValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys the VIP sku through the billing client; an owned premium_user makes the user VIP.
 */
public class BillingManager {
    public static final String TAG = "BillingManager";

    public Context mCtx;
    public BillingClient mBillingClient;

    public BillingManager(Context ctx) {
        mCtx = ctx;
        mBillingClient = new BillingClient(ctx, new PurchasesUpdatedCallback(this));

        // The prices the VIP dialog shows
        List<String> skuList = new ArrayList<>();
        skuList.add(BillingConstants.SKU_PREMIUM_USER);
        mBillingClient.querySkuDetails(skuList, new PurchaseCallback(this, skuList));
        // A VIP bought earlier counts from the start
        checkSubscribeState();
    }

    // Starts the purchase; the outcome comes to onPurchasesUpdated
    public void buy(Activity activity, String sku) {
        mBillingClient.launchBillingFlow(activity, sku);
    }

    // Restore: looks at what is owned now
    public void checkSubscribeState() {
        handlePurchases(mBillingClient.queryPurchases());
    }

    // SKU details answered: keeps those asked for, by sku
    public void onQueryResult(List skuList, g_2 result, List list) {
        if (result.mResponseCode != g_2.OK || list == null) {
            Log.w(TAG, "sku details failed: " + result);
            return;
        }
        for (Object item : list) {
            SkuDetails skuDetails = (SkuDetails) item;
            String sku = skuDetails.b.optString("productId");
            if (skuList.contains(sku)) {
                BillingConstants.SKUDETAILS_MAP.put(sku, skuDetails);
            }
        }
    }

    // A purchase flow ended; list holds the skus bought
    public void onPurchasesUpdated(g_2 result, List list) {
        if (result.mResponseCode == g_2.OK && list != null) {
            handlePurchases(list);
        } else {
            Log.i(TAG, "purchase not made: " + result);
        }
    }

    // premium_user among the skus: VIP, told by broadcast
    private void handlePurchases(List skus) {
        if (skus.contains(BillingConstants.SKU_PREMIUM_USER)) {
            GlobalSetting.isVip = true;
            Intent intent = new Intent(ConstValue.ACTION_SUBSCRIBE_SUCCESS);
            intent.setPackage(mCtx.getPackageName());
            mCtx.sendBroadcast(intent);
        }
    }
}
