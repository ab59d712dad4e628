/*
 * Starts a Google Play subscription purchase for one product id. Active subscriptions found among
 * the BillingManager's products are passed as old SKUs, so the new purchase replaces them. The
 * restoring flag is raised before the billing flow launches and lowered again only if the launch
 * fails.
 */
package app.enrollment;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.LogManager;
import app.model.IABProduct;
import com.android.billingclient.api.BillingFlowParams;

public class PurchaseFlowTask implements Runnable {

    public final BillingManager billing;
    public final WeakReference activityRef;
    public final String productId;

    public PurchaseFlowTask(BillingManager billingManager, String productId, WeakReference activityRef) {
        this.billing = billingManager;
        this.productId = productId;
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        LogManager.billingLogger.debug("Launching in-app purchase flow.");
        ArrayList<String> ownedIds = new ArrayList<>();
        for (IABProduct iabProduct : (CopyOnWriteArrayList<IABProduct>) BillingManager.getPurchaseListeners(this.billing)) {
            if (iabProduct.isSubscriptionActive()) {
                ownedIds.add(iabProduct.getProduct().productId());
            }
        }
        BillingFlowParams purchaseParams;
        // With no active subscription, the builder gets no old SKUs at all.
        if (ownedIds.size() > 0) {
            purchaseParams = BillingFlowParams.newBuilder().setSku(productId).setOldSkus(ownedIds).setType("subs").build();
        } else {
            purchaseParams = BillingFlowParams.newBuilder().setSku(productId).setType("subs").build();
        }

        BillingManager.setRestoring(this.billing, true);
        int responseCode = BillingManager.getBillingClient(this.billing).launchBillingFlow((Activity) activityRef.get(), purchaseParams);
        // 0 is the billing library's OK code; any other code means no flow is showing, so the flag
        // is reset here.
        if (responseCode != 0) {
            BillingManager.setRestoring(this.billing, false);
        }
    }
}
