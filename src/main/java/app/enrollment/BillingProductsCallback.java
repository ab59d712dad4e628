package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.bean.Product;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetIAPProductsResponse;

import app.logging.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of getiapproducts. The server's product ids are queried as subscriptions from the
 * billing client; BillingDetailsCallback builds the list from the answer. A failure ends the
 * product check and hands the current list to the waiting callbacks.
 */
public class BillingProductsCallback implements ABSEventListener<GetIAPProductsResponse> {

    public final BillingManager billing;

    public BillingProductsCallback(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void onSuccess(GetIAPProductsResponse response) {
        List<String> productIds = new ArrayList<>();
        for (Product product : response.products()) {
            productIds.add(product.productId());
        }
        BillingManager.queryProducts(billing, "subs", productIds, new BillingDetailsCallback(billing, response.products()));
    }

    @Override
    public void onFailed(int errCode) {
        LogManager.billingLogger.error("Getting the in-app products failed: " + errCode);
        BillingManager.setCheckingProducts(billing, false);
        BillingDetailsCallback.notifyLoaded(billing);
    }
}
