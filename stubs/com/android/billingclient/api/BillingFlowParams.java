// Stand-in for Google Play Billing 1.x com.android.billingclient.api.BillingFlowParams. The
// BillingClient stand-in's purchase flow does not read them, so the values are not kept.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSku(String sku) {
            return this;
        }

        public Builder setOldSkus(ArrayList<String> oldSkus) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
