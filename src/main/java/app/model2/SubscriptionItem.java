/*
 * Describes one subscription plan for a store list, with names, prices, contact limit, expiry,
 * renewal and eligibility flags. The constructor stores the values, works out the remaining
 * contacts and starts the item visible. The getters build display text from app string resources
 * and choose a warning or tick status icon. Only the visible flag has a setter, which notifies
 * bound views.
 */
package app.model2;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubscriptionItem extends FooterViewModel {

    public String name;
    public String description;
    public String period;
    public String discountPrice;
    public String basePrice;
    public int introCycles;
    public int contactLimit;
    /**
     * Worked out once in the constructor and never below zero.
     */
    public int remainingContacts;
    public Date expiryDate;
    public boolean promotional;
    public boolean active;
    public boolean visible;
    public boolean autoRenew;
    public boolean warning;
    public boolean eligible;

    /**
     * contactsUsed is not stored; only the remaining count derived from it is kept.
     */
    public SubscriptionItem(String name, String description, String period, String discountPrice, String basePrice, int contactLimit, int contactsUsed, Date expiryDate, boolean promotional, boolean active, boolean autoRenew, int introCycles, boolean warning, boolean eligible) {
        this.name = name;
        this.description = description;
        this.period = period;
        this.discountPrice = discountPrice;
        this.basePrice = basePrice;
        this.contactLimit = contactLimit;
        this.expiryDate = expiryDate;
        this.promotional = promotional;
        this.active = active;
        // Every item starts visible, whatever the other arguments are.
        this.visible = true;
        // Clamped at zero: a limit of 10 with 4 used gives 6, and with 12 used gives 0.
        this.remainingContacts = Math.max(contactLimit - contactsUsed, 0);
        this.autoRenew = autoRenew;
        this.introCycles = introCycles;
        this.warning = warning;
        this.eligible = eligible;
    }

    /**
     * This is the only setter here that notifies observers, so isVisible is the only value that
     * updates in a bound view after construction.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(40);
    }

    public String getPeriod() {
        return period;
    }

    public String getExpiryText() {
        // A new formatter is built on each call, so no formatter instance is shared. expiryDate
        // must be set before this is called, and the date follows the expiry label after a space.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        return CryptTalkApplication.getAppContext().getString(R.string.android_iap_expiry_date) + ' ' + formatter.format(expiryDate);
    }

    public Uri getStatusIconUri() {
        Context context = CryptTalkApplication.getAppContext();
        // The warning flag alone picks the icon: a warning drawable when it is true and a tick
        // when it is false.
        int resId = warning ? R.drawable.ic_ct_icon_store_warning : R.drawable.ic_ct_icon_store_tick;
        Uri imageURI = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId)
                + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId));
        return imageURI;
    }

    /**
     * Appends " / " and the singular month unit to the stored price string as it is, so "4.99"
     * becomes "4.99 / " followed by the unit.
     */
    public String getBasePriceLabel() {
        return basePrice + " / " + CryptTalkApplication.getAppContext().getString(R.string.iap_store_unit_month_singular);
    }

    public String getIntroPriceText() {
        // Zero, one or a negative count uses the plain introductory string. A larger count, such
        // as 3, fills the formatted string's placeholder with 3.
        if (this.introCycles <= 1) {
            return CryptTalkApplication.getAppContext().getString(R.string.android_iap_introductory_price);
        } else {
            return CryptTalkApplication.getAppContext().getString(R.string.android_iap_introductory_price_1ph, introCycles);
        }
    }

    public String getDiscountPriceLabel() {
        return discountPrice + " / " + CryptTalkApplication.getAppContext().getString(R.string.iap_store_unit_month_singular);
    }

    public String getName() {
        return name;
    }

    public String getRemainingContactsText() {
        // The label and the count are joined by a single space.
        return CryptTalkApplication.getAppContext().getString(R.string.android_iap_remaining_contacts) + ' ' + remainingContacts;
    }

    public String getDescription() {
        return description;
    }

    @Bindable
    public boolean isActive() {
        return active;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isEligible() {
        return eligible;
    }

    @Override
    public int getLayoutId() {
        // The same value that TextItem returns, and different from HeaderItem's 0 and
        // DividerItem's 2.
        return 1;
    }
}
