package app.enrollment;

import com.android.billingclient.api.Purchase;

import app.logging.LogManager;

/**
 * Reloads the subscriptions once the billing client is connected. Where subscriptions are
 * supported, the owned purchases are restored first and handed to onPurchasesUpdated, which
 * validates them or, with none, fetches the product ids. Otherwise the product ids are fetched
 * directly.
 */
public class BillingRefreshTask implements Runnable {

    public final BillingManager billing;

    public BillingRefreshTask(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        if (BillingManager.subscriptionsSupported(billing)) {
            BillingManager.setRestoring(billing, true);
            Purchase.PurchasesResult result = BillingManager.getBillingClient(billing).queryPurchases("subs");
            billing.onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
        } else {
            LogManager.billingLogger.warn("Subscriptions are not supported, loading products only");
            BillingManager.requestProductIds(billing);
        }
    }
}
