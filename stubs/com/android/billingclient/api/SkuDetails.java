// Stand-in for Google Play Billing com.android.billingclient.api.SkuDetails: the getters the app
// reads (app/ui/settings/SubscriptionsFragment). The BillingClient stand-in never returns SKU
// details, so none is created here.
package com.android.billingclient.api;

public class SkuDetails {
    private String sku;
    private String title;
    private String description;
    private String fullDescription;
    private String price;
    private String term;

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getPrice() {
        return price;
    }

    public String getTerm() {
        return term;
    }
}
