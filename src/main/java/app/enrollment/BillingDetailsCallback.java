package app.enrollment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralvetro.crypttalk.abs.service.bean.Product;

import app.contract.PagedListController;
import app.logging.LogManager;
import app.model.IABProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the server's products with the SKU details the billing client returned. Only products
 * with details are listed; a product already listed keeps its purchase and pending flag. Any
 * other answer than OK leaves the list as it was. Either way the product check ends and the
 * waiting callbacks get the list.
 */
public class BillingDetailsCallback implements SkuDetailsResponseListener {

    public final BillingManager billing;
    public final List<Product> products;

    public BillingDetailsCallback(BillingManager billing, List<Product> products) {
        this.billing = billing;
        this.products = products;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
            List<IABProduct> loaded = new ArrayList<>();
            for (Product product : products) {
                for (SkuDetails details : skuDetailsList) {
                    if (product.productId().equals(details.getSku())) {
                        IABProduct previous = findListed(product.productId());
                        loaded.add(previous != null
                                ? new IABProduct(product, previous.getPurchase(), details, previous.isPaymentPending())
                                : new IABProduct(product, null, details, false));
                    }
                }
            }
            BillingManager.getPurchaseListeners(billing).clear();
            BillingManager.getPurchaseListeners(billing).addAll(loaded);
        } else {
            LogManager.billingLogger.warn("Querying the subscription details got response: " + responseCode);
        }
        BillingManager.setCheckingProducts(billing, false);
        notifyLoaded(billing);
    }

    public final IABProduct findListed(String productId) {
        for (IABProduct listed : BillingManager.getPurchaseListeners(billing)) {
            if (listed.getProduct().productId().equals(productId)) {
                return listed;
            }
        }
        return null;
    }

    /**
     * Hands the current product list to every registered list callback.
     */
    public static void notifyLoaded(BillingManager billing) {
        for (Object action : BillingManager.getPendingActions(billing)) {
            ((PagedListController.ListCallback<IABProduct>) action).onItemsLoaded(billing.getItems());
        }
    }
}
