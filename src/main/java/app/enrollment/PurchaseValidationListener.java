/*
 * Handles the server's answer to a purchase-receipt validation for BillingManager. On success it
 * attaches each Purchase to the IABProduct with the same product id, flags products with pending
 * payment, updates the subscription cache, may post an other-platform alert during a restore, and
 * re-requests product ids. The two-argument onFailed logs either the rejected purchase tokens or
 * the result code, re-requesting product ids only when the receipt was already processed. Both it
 * and onSuccess clear the restoring and validating flags.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSErrorResponseAwareEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.ValidateBillingResponse;
import com.ralvetro.crypttalk.enums.Alerts;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.AlertEvent;
import app.logging.LogManager;
import app.model.IABProduct;

/**
 * A general listener which occurs when server-side receipt validate is called.
 */
public class PurchaseValidationListener
    implements ABSErrorResponseAwareEventListener<ValidateBillingResponse> {

    public final BillingManager billing;
    /**
     * Raw list whose elements are cast to Purchase in onSuccess; any other element type throws
     * ClassCastException there.
     */
    public final List purchases;

    public PurchaseValidationListener(BillingManager billing, List purchases) {
        this.billing = billing;
        this.purchases = purchases;
    }

    /**
     * This overload leaves the restoring and validating flags as they are.
     */
    @Override
    public void onFailed(int code) { }

    @Override
    public void onFailed(int code, ValidateBillingResponse response) {

        BillingManager.setRestoring(billing, false);

        // When failed purchases are listed, each token is logged and the result code is not
        // checked at all.
        if (response != null && response.failedPurchases() != null) {

            for (String token : response.failedPurchases()) {
                LogManager.billingLogger.info(
                    "Got a purchase: " + token
                        + "; but signature is bad. Skipping...");
            }
        } else {

            // Only an already-processed receipt leads to a new product-id request; any other code
            // is just logged.
            if (code == ABSResultCodes.RECEIPT_ALREADY_PROCESSED.getRc()) {

                LogManager.billingLogger.info(
                    "Purchase has verified, but receipt has already processed.");

                BillingManager.requestProductIds(billing);
            } else {

                LogManager.billingLogger.error(
                    "Generic error in validate purchase, see logs: " + code);
            }
        }

        // Reached on every path, so validation always ends marked as finished here.
        BillingManager.setValidatingPurchase(billing, false);
    }

    @Override
    public void onSuccess(ValidateBillingResponse response) {

        LogManager.billingLogger.info("Purchase has verified.");
        List<String> pending = null;

        // Pending ids arrive comma-separated with no trimming: "a,b" gives ["a","b"], but "a, b"
        // gives " b", which matches no product id.
        if (response.paymentPendingProducts() != null
            && response.paymentPendingProducts().length() > 0) {
            pending = Arrays.asList(response.paymentPendingProducts().split(","));
        }

        // Every purchase whose SKU equals the product id is attached; if several match, the last
        // one in the list wins.
        for (IABProduct property : BillingManager.getPurchaseListeners(billing)) {

            for (Object object : purchases) {

                com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase)object;

                if (property.getProduct().productId().equals(purchase.getSku())) {
                    property.setPurchase(purchase);
                }
            }

            if (pending != null && pending.size() > 0
                && pending.contains(property.getProduct().productId())) {

                LogManager.billingLogger.warn(
                    "Payment is pending for subscription: "
                        + property.getProduct().productId());

                property.setPaymentPending(true);
            }
        }

        for (IABProduct product : BillingManager.getPurchaseListeners(billing)) {
            LogManager.billingLogger.debug(
                "[IAB PRODUCT INFO AFTER PURCHASE]: " + product.toString());
        }

        // "T" or "t" means enabled and anything else disabled; a null value for either flag throws
        // NullPointerException.
        BillingManager.getSubscriptionCache(billing).update(
            response.conferenceEnabled().equalsIgnoreCase("T") /*conferenceEnabled  */,
            response.outboundContacts() /*outboundContacts   */,
            response.outboundEnabled().equalsIgnoreCase("T") /*outboundEnabled    */,
            response.outboundValidity() /*outboundValidity   */);

        if (BillingManager.isRestoring(billing)) {

            // The constant comes first, so a null field just skips the alert; unlike the flags
            // above, the match is case-sensitive.
            if ("T".equals(response.hasSubscriptionOnOtherPlatform())) {

                EventBus.getDefault()
                    .post(new AlertEvent(
                        Alerts.Alert_ABS_HasSubscriptionOnOtherPlatform));
            }
        }

        // Restoring is cleared only after the check above, so the alert decision still sees the
        // restore state.
        BillingManager.setRestoring(billing, false);
        BillingManager.requestProductIds(billing);
        BillingManager.setValidatingPurchase(billing, false);
    }

}
