package com.belraria.videodownloader.pay;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP sku and the details the billing client gave for each sku.
 */
public class BillingConstants {
    public static final String SKU_PREMIUM_USER = "premium_user";

    // sku -> details; filled by BillingManager.onQueryResult
    public static Map<String, SkuDetails> SKUDETAILS_MAP = new HashMap<>();
}
