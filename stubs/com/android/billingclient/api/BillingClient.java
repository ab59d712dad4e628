// Stand-in for Google Play Billing 1.x com.android.billingclient.api.BillingClient (not served by
// any registry here). A plain store that has nothing paid: it connects, describes each product it
// is asked about by its SKU alone, and every purchase flow ends unpaid (USER_CANCELED, no purchase).
// Only a test's own call (purchaseForTest) makes the next flow report a purchase, whose receipt the
// server then judges. Answers come on the main looper, after the call returns, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The response codes the app compares with, plus the one this stand-in answers. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    /** Set only by a test's own call; the next purchase flow reports it and forgets it. */
    private static Purchase testPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** A test's own purchase: the next purchase flow reports it as bought. */
    public static void purchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The connection itself succeeds at once. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int isFeatureSupported(String feature) {
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    /** The flow starts; the user leaves it without paying, unless a test's own purchase waits. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase bought = testPurchase;
        testPurchase = null;
        main.post(() -> {
            if (bought == null) {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            } else {
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(bought));
            }
        });
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.BILLING_UNAVAILABLE, null);
    }

    /** Each product asked about is described by its SKU alone: the store has no titles or prices here. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        main.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }
}
