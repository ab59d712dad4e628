// Stand-in for Google Play Billing com.android.billingclient.api.SkuDetails: the getters the app
// reads (app/ui/settings/SubscriptionsFragment). The BillingClient stand-in describes a product
// by its SKU alone: its title is the SKU, and it has no description, price or term.
package com.android.billingclient.api;

public class SkuDetails {
    private String sku;
    private String title;
    private String description;
    private String fullDescription;
    private String price;
    private String term;

    SkuDetails(String sku) {
        this.sku = sku;
        this.title = sku;
        this.description = "";
        this.fullDescription = "";
        this.price = "";
        this.term = "";
    }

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
