package app.enrollment;

import java.util.List;

/**
 * Builds the query parameters and passes them to the billing client.
 */
public class BillingQueryTask implements Runnable {

    public final BillingManager billing;
    public final List productIds;
    public final String purchaseToken;
    public final d.c.a.a.s listener;

    public BillingQueryTask(
            BillingManager billing,
            List list,
            String purchaseToken,
            d.c.a.a.s listener) {

        this.billing = billing;
        this.productIds = list;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    public void run() {

        // Product ids are set before the purchase token. The result goes to BillingLaunchCallback,
        // which gets this task and so can reach listener.
        d.c.a.a.r.a_2 params = d.c.a.a.r.c();
        params.a(productIds).a(purchaseToken);

        BillingManager.getBillingClient(billing).a(
            params.a(), new BillingLaunchCallback(this));
    }

}
