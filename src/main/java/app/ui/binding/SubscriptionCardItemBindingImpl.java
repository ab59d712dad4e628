/*
 * Renders a SubscriptionItem onto a card. Colours, the button label and some visibilities follow
 * whether the item is active, while the prices and the note follow whether it is promotional and
 * eligible. setItem raises bit 0x1; change callbacks raise 0x1 for a whole-object change or 0x2
 * for field id 63; invalidateAll raises 0x4. executeBindings snapshots and clears these bits, then
 * runs the active-state styling under mask 0x7 and the texts, icon and visibilities under mask
 * 0x5. So a callback that raises only 0x2 restyles the card without re-reading its texts.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.preference.R;

public class SubscriptionCardItemBindingImpl extends SubscriptionCardItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content container has an id but no binding expression, so it is listed to land in
        // slot 12. The constructor hands it to the base class as containerLayout.
        sViewsWithIds.put(R.id.content, 12);
    }
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView9;

    public SubscriptionCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses thirteen slots: 0 is the card and 1 the background layout. Slots 2 to 7, 9 and 10
        // are bound text, image and layout views, 8 is the duration text, 11 the action button and
        // 12 the content container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SubscriptionCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 11, 12, 1 and 8 in its parameter order. Every other bound
        // slot is kept in an mboundView field of this class.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.actionButton.setTag(null);
        this.backgroundLayout.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Leaves bit 0x4 set, so the first pass runs both the styling group and the text group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both the 0x7 and 0x5 masks, so a full invalidate refreshes
                // every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id belongs to the card; any other id returns false and changes
        // nothing.
        if (27 == variableId) {
            setItem((app.model2.SubscriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model2.SubscriptionItem Item) {
        // Registers the item in observer slot 0, so its callbacks arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.model2.SubscriptionItem) object, fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(app.model2.SubscriptionItem Item, int fieldId) {
        // Field id 0 sets 0x1 and reruns both groups. Field id 63 sets 0x2, which only the 0x7
        // mask contains, so only colours, the button label and the active-only visibilities are
        // recomputed. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags inside the lock, so a change arriving while views are
            // written raises new bits for another pass.
            mDirtyFlags = 0;
        }
        app.model2.SubscriptionItem item = mItem;
        // These defaults stand when the item is null: not active gives the inactive styling and
        // the buy label, not discounted and not eligible hide the views they govern, and all
        // strings stay null.
        boolean itemActive = false;
        int descriptionTextColor = 0;
        int backgroundColor = 0;
        int activeVISIBLEGONE = 0;
        int actionButtonTint = 0;
        java.lang.String actionButtonText = null;
        int cardTint = 0;
        int priceTextColor = 0;
        int introPriceTextColor = 0;
        boolean itemDiscounted = false;
        boolean itemEligible = false;
        java.lang.String itemRemainingContactsText = null;
        java.lang.String itemExpiryText = null;
        java.lang.String itemDiscountPriceLabel = null;
        java.lang.String itemIntroPriceText = null;
        java.lang.String itemDescription = null;
        java.lang.String itemPeriod = null;
        Uri itemStatusIconUri = null;
        java.lang.String itemBasePriceLabel = null;
        java.lang.String priceText = null;
        int discountedVisibility = 0;
        int noteTextVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // The active flag is read under the broad 0x7 mask because every colour and the
                // button label below depend on it.
                if (item != null) {
                    // read item.active
                    itemActive = item.isActive();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (itemActive) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                // Each colour chooses between two colour resources by active state, looked up
                // through the view it is applied to. For example, an active item gets a
                // PositiveColorNormal background and a HighlightColor card tint, and an inactive
                // one gets InactiveBackground for both.
                descriptionTextColor = ((itemActive)
                        ? (getColorFromResource(this.mboundView2, com.ralvetro.crypttalk.R.color.HighlightColor))
                        : (getColorFromResource(this.mboundView2, com.ralvetro.crypttalk.R.color.SecondaryColorNormal)));
                backgroundColor = ((itemActive)
                        ? (getColorFromResource(this.backgroundLayout, com.ralvetro.crypttalk.R.color.PositiveColorNormal))
                        : (getColorFromResource(this.backgroundLayout, com.ralvetro.crypttalk.R.color.InactiveBackground)));
                // The status icon view and the layout in slot 4 are shown only while the item is
                // active.
                activeVISIBLEGONE = ((itemActive) ? (View.VISIBLE) : (View.GONE));
                actionButtonTint = ((itemActive)
                        ? (getColorFromResource(this.actionButton, com.ralvetro.crypttalk.R.color.PositiveColorNormal))
                        : (getColorFromResource(this.actionButton, com.ralvetro.crypttalk.R.color.SecondaryColorNormal)));
                // The button reads the manage string for an active item and the buy string
                // otherwise, taken from the button's own resources.
                actionButtonText = ((itemActive)
                        ? (this.actionButton.getResources().getString(com.ralvetro.crypttalk.R.string.global_uicontrol_manage))
                        : (this.actionButton.getResources().getString(com.ralvetro.crypttalk.R.string.android_iap_buy)));
                cardTint = ((itemActive)
                        ? (getColorFromResource(this.mboundView0, com.ralvetro.crypttalk.R.color.HighlightColor))
                        : (getColorFromResource(this.mboundView0, com.ralvetro.crypttalk.R.color.InactiveBackground)));
                priceTextColor = ((itemActive)
                        ? (getColorFromResource(this.mboundView9, com.ralvetro.crypttalk.R.color.PositiveColorNormal))
                        : (getColorFromResource(this.mboundView9, com.ralvetro.crypttalk.R.color.SecondaryColorNormal)));
                introPriceTextColor = ((itemActive)
                        ? (getColorFromResource(this.mboundView10, com.ralvetro.crypttalk.R.color.PositiveColorNormal))
                        : (getColorFromResource(this.mboundView10, com.ralvetro.crypttalk.R.color.SecondaryColorNormal)));
            // Texts, the icon and the promotional and eligibility visibilities are re-read only
            // for a new item or a full invalidate, never on a 0x2-only pass.
            if ((dirtyFlags & 0x5L) != 0) {

                // The discount flag is read from the public promotional field, while every other
                // value comes through a getter.
                if (item != null) {
                    // read item.discounted
                    itemDiscounted = item.promotional;
                    // read item.remainingContactsText
                    itemRemainingContactsText = item.getRemainingContactsText();
                    // read item.expiryText
                    itemExpiryText = item.getExpiryText();
                    // read item.discountPriceLabel
                    itemDiscountPriceLabel = item.getDiscountPriceLabel();
                    // read item.introPriceText
                    itemIntroPriceText = item.getIntroPriceText();
                    // read item.eligible
                    itemEligible = item.isEligible();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.period
                    itemPeriod = item.getPeriod();
                    // read item.statusIconUri
                    itemStatusIconUri = item.getStatusIconUri();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    // 0x10L marks that the base price label is needed below
                    if (itemDiscounted) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemEligible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // discountedVisibility drives the intro price and duration text views;
                // noteTextVisibility drives the remaining-contacts text.
                discountedVisibility = ((itemDiscounted) ? (View.VISIBLE) : (View.GONE));
                noteTextVisibility = ((itemEligible) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // The base price label is fetched only when the item is promotional, because only that
        // branch of the price choice uses it.
        if ((dirtyFlags & 0x10L) != 0) {
            if (item != null) {
                // read item.basePriceLabel
                itemBasePriceLabel = item.getBasePriceLabel();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: for a promotional item with a base label "9.99" and a discount label
            // "4.99", the price view shows "9.99" and the visible duration text shows "4.99". For
            // a non-promotional item, the price view shows "4.99" and the duration and intro price
            // views are GONE.
            priceText = ((itemDiscounted) ? (itemBasePriceLabel) : (itemDiscountPriceLabel));
        }
        // Applies the active-state styling computed above whenever any of the three bits is set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.mboundView10.setTextColor(introPriceTextColor);
            this.mboundView2.setTextColor(descriptionTextColor);
            this.mboundView3.setVisibility(activeVISIBLEGONE);
            this.mboundView4.setVisibility(activeVISIBLEGONE);
            this.mboundView9.setTextColor(priceTextColor);
            // setBackgroundTintList needs API 21. On older builds the button and card keep their
            // existing tint, while the rest of the styling still applies.
            if(getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(actionButtonTint));
                this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(cardTint));
            }
        }
        // Applies the text group only for a new item or a full invalidate, matching the mask used
        // when those values were read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, itemIntroPriceText);
            this.mboundView10.setVisibility(discountedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescription);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView3, itemStatusIconUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemExpiryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemRemainingContactsText);
            this.mboundView6.setVisibility(noteTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, itemDiscountPriceLabel);
            this.durationText.setVisibility(discountedVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.active
        flag 2 (0x4L): null
    flag mapping end*/
}
