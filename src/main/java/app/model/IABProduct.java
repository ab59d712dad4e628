/*
 * Bundles a backend product with its store purchase and SKU details plus a pending-payment flag,
 * and decides from the product's expiry timestamp whether the subscription is still running.
 */
package app.model;

import com.ralvetro.crypttalk.abs.service.bean.Product;

import app.logging.LogManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import lombok.Data;

@Data
public class IABProduct {

    public Product product;
    public Purchase purchase;
    public SkuDetails details;
    public boolean paymentPending;

    public IABProduct(Product product, Purchase purchase, SkuDetails details, boolean paymentPending) {
        this.product = product;
        this.purchase = purchase;
        this.details = details;
        this.paymentPending = paymentPending;
    }

    /**
     * True only when the product and both its dates are present and the expiry, parsed as a UTC
     * timestamp, lies after the current clock; a parse failure is logged and counts as inactive.
     */
    public boolean isSubscriptionActive() {
        if (this.product == null) return false;
        if (this.product.purchaseDate() == null || this.product.expiryDate() == null) {
            return false;
        }
        String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // A dot in the string means fractional seconds, so the pattern with milliseconds is chosen
        // instead.
        if (this.product.expiryDate().indexOf('.') != -1) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date expiryDate = sdf.parse(this.product.expiryDate());
            return expiryDate.after(new Date());
        } catch (ParseException e) {
            LogManager.billingLogger.error(e.getMessage());
            return false;
        }
    }
}
