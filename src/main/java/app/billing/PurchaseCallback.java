/*
 * Forwards each call of the k_2 method to BillingManager.onQueryResult. It passes along its result
 * and list together with the sku list captured when this object was built.
 */
package app.billing;

import c.a.a.a.g_2;
import c.a.a.a.k_2;

import com.belraria.videodownloader.pay.BillingManager;

import java.util.List;

public final class PurchaseCallback implements k_2 {

    public final BillingManager billingManager;
    public final List skuList;

    public PurchaseCallback(BillingManager billingManager, List skuList) {
        this.billingManager = billingManager;
        this.skuList = skuList;
    }

    @Override
    public final void a(g_2 result, List list) {
        billingManager.onQueryResult(skuList, result, list);
    }
}
