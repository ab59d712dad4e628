// Stand-in for Google Play Billing 1.x com.android.billingclient.api.BillingClient (not served by
// any registry here). It connects, but answers that billing is unavailable: nothing can be bought,
// no SKU details are returned and no purchase is ever reported to the PurchasesUpdatedListener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {

    /** The response codes the app compares with, plus the one this stand-in answers. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        /** No purchase ever happens here, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    /** The connection itself succeeds at once; every request on it then reports BILLING_UNAVAILABLE. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int isFeatureSupported(String feature) {
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.BILLING_UNAVAILABLE, null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(BillingResponse.BILLING_UNAVAILABLE, null);
    }
}
