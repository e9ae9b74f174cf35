package app.billing;

import c.a.a.a.g_2;
import c.a.a.a.k_2;

import com.belraria.videodownloader.pay.BillingManager;

import java.util.List;

/**
 * Hands each purchase flow's outcome (result and skus bought) to the BillingManager.
 */
public final class PurchasesUpdatedCallback implements k_2 {

    public final BillingManager billingManager;

    public PurchasesUpdatedCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void a(g_2 result, List list) {
        billingManager.onPurchasesUpdated(result, list);
    }
}
