// Stand-in for Google Play Billing 1.x com.android.billingclient.api.Purchase: the getters the app
// reads. The BillingClient stand-in reports one only when a test's own call hands it in.
package com.android.billingclient.api;

public class Purchase {
    private String sku;
    private String originalJson;
    private String signature;

    public Purchase(String sku, String originalJson, String signature) {
        this.sku = sku;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** The answer to BillingClient.queryPurchases: a response code and the purchases owned. */
    public static class PurchasesResult {
        private final int responseCode;
        private final java.util.List<Purchase> purchasesList;

        public PurchasesResult(int responseCode, java.util.List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public java.util.List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
