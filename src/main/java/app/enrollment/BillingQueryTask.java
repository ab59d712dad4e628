/*
 * Runnable that asks the billing client, asynchronously, for product details. run builds a
 * SkuDetailsParams from the stored product ids and the string held in purchaseToken, then hands it
 * to the client taken from BillingManager together with a BillingLaunchCallback that receives this
 * task.
 */
package app.enrollment;

import java.util.List;

/**
 * Builds the query parameters and passes them to the billing client.
 */
public class BillingQueryTask implements Runnable {

    public final BillingManager billing;
    public final List productIds;
    public final String purchaseToken;
    public final com.android.billingclient.api.SkuDetailsResponseListener listener;

    public BillingQueryTask(
            BillingManager billing,
            List list,
            String purchaseToken,
            com.android.billingclient.api.SkuDetailsResponseListener listener) {

        this.billing = billing;
        this.productIds = list;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    public void run() {

        com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
        // The string stored as purchaseToken is what goes to setType, so whatever the caller put
        // there is sent as the query's product type.
        params.setSkusList(productIds).setType(purchaseToken);

        // The call returns at once; results arrive later through BillingLaunchCallback, which gets
        // this task and so its billing manager and listener fields.
        BillingManager.getBillingClient(billing).querySkuDetailsAsync(
            params.build(), new BillingLaunchCallback(this));
    }

}
