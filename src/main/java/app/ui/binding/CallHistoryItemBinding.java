/*
 * Binds one call-history row to a CallHistoryItemModel: it looks up eleven views, watches the item
 * for property changes and copies the item's values into those views. setItem and onChangeItem set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. Bit 0x1 means the whole item changed, 0x40 means
 * everything must be redrawn, and 0x2 to 0x20 each stand for one item property. Every read and
 * write of mDirtyFlags happens while holding the binding's own lock.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.database.CallRecord;
import app.model2.CallHistoryItemModel;

import com.ralvetro.crypttalk.R;

public class CallHistoryItemBinding extends CallHistoryListItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_details, 8);
        sViewsWithIds.put(R.id.time_menu_layout, 9);
        sViewsWithIds.put(R.id.call_history_popup, 10);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;

    /**
     * Maps the inflated layout into an 11-slot array and hands that array to the other
     * constructor.
     */
    public CallHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CallHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field passed up is the item, observed as local field 0. The array slots
        // go to the parent's views in parameter order, so any change to the layout's tags or ids
        // must be matched here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that the mapping read from these views, before the root itself
        // is tagged below.
        this.nameText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.directionIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them; 0x40 alone is enough because every
                // update test in executeBindings includes that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the flags return to zero
            // only when a bind pass takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the item registered in setItem; changes from
        // anything else are ignored and reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((app.model2.CallHistoryItemModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is the only one this binding accepts; for any other id nothing is stored,
        // and false tells the caller the variable was not handled.
        if (59 == variableId) {
            setItem((app.model2.CallHistoryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model2.CallHistoryItemModel Item) {
        // Moves the change listener from the previous item to the new one, so that notifications
        // from the old item stop reaching onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes every section of executeBindings run, because each of its test masks
            // contains that bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    // Marks the dirty flag that belongs to the changed property of the item
    public final boolean onChangeItem(CallHistoryItemModel Item, int fieldId) {
        // Field id 0 means the whole item reported a change, so it gets the same bit as replacing
        // the item. Each id after it sets one bit that only one section of executeBindings tests.
        // For example, id 37 sets 0x2, which only the contact icon section tests (mask 0x43).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown field ids return false and leave the views unchanged.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dateTextColor = 0;
        int countTextColor = 0;
        boolean read = false;
        boolean notRead = false;
        boolean jailbroken = false;
        Uri callIcon = null;
        int durationTextColor = 0;
        String contactName = null;
        String callsCount = null;
        int nameTextColor = 0;
        Uri contactIcon = null;
        app.model2.CallHistoryItemModel Item = mItem;
        String title = null;
        CallRecord latestCall = null;
        String timeText = null;
        int dateTextVisibility = 0;
        int statusVisibility = 0;

        // Values are read from the item only when at least one of the seven known bits is set.
        // With a null item, every value keeps its default of null, 0 or false.
        if ((dirtyFlags & 0x7fL) != 0) {


            // latestCall, contactName and jailbroken have no bit of their own. They are refreshed
            // only when the whole item changes (0x1) or on invalidateAll (0x40).
            if ((dirtyFlags & 0x41L) != 0) {
                    if (Item != null) {
                        // read item.latestCall
                        latestCall = Item.getLatestCall();
                        // read item.contactName
                        contactName = Item.getContactName();
                        // read item.jailbroken
                        jailbroken = Item.isJailbroken();
                    }
                if((dirtyFlags & 0x41L) != 0) {
                    if(jailbroken) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.latestCall.read
                    if (latestCall != null) {
                        // A missing latest call leaves read false, so the row gets the unread
                        // colours.
                        read = latestCall.isRead();
                    }
                if((dirtyFlags & 0x41L) != 0) {
                    if(read) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read item.jailbroken ? View.VISIBLE : View.INVISIBLE
                statusVisibility = ((jailbroken) ? (View.VISIBLE) : (View.INVISIBLE));
                // read item.latestCall.read ? getColorFromResource(durationText, R.color.ActiveColor) : getColorFromResource(durationText, R.color.NegativeColorNormal)
                durationTextColor = ((read) ? (getColorFromResource(durationText, R.color.ActiveColor)) : (getColorFromResource(durationText, R.color.NegativeColorNormal)));
                // read item.latestCall.read ? getColorFromResource(countText, R.color.PassiveColor) : getColorFromResource(countText, R.color.NegativeColorNormal)
                countTextColor = ((read) ? (getColorFromResource(countText, R.color.PassiveColor)) : (getColorFromResource(countText, R.color.NegativeColorNormal)));
                // read !item.latestCall.read
                notRead = !read;
                if((dirtyFlags & 0x41L) != 0) {
                    if(notRead) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read !item.latestCall.read ? getColorFromResource(nameText, R.color.NegativeColorNormal) : getColorFromResource(nameText, R.color.PassiveColor)
                nameTextColor = ((notRead) ? (getColorFromResource(nameText, R.color.NegativeColorNormal)) : (getColorFromResource(nameText, R.color.PassiveColor)));
                // read !item.latestCall.read ? getColorFromResource(dateText, R.color.NegativeColorNormal) : getColorFromResource(dateText, R.color.PassiveColor)
                dateTextColor = ((notRead) ? (getColorFromResource(dateText, R.color.NegativeColorNormal)) : (getColorFromResource(dateText, R.color.PassiveColor)));
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (Item != null) {
                        // read item.title
                        title = Item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (Item != null) {
                        // read item.contactIcon
                        contactIcon = Item.getContactIcon();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (Item != null) {
                        // read item.callIcon
                        callIcon = Item.getCallIcon();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    // A null item leaves count at 0, which still builds the text " (0)" but hides
                    // it.
                    int count = 0;
                    if (Item != null) {
                        // read item.count
                        count = Item.getCount();
                    }
                    // read " (" + String.valueOf(item.count)
                    String callsCountPrefix = " (" + String.valueOf(count);
                    // read item.count > 1
                    boolean multipleCalls = (count) > (1);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(multipleCalls) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // read " (" + String.valueOf(item.count) + ")"
                    callsCount = callsCountPrefix + ")";
                    // read item.count > 1 ? View.VISIBLE : View.GONE
                    dateTextVisibility = ((multipleCalls) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Item != null) {
                        // read item.timeText
                        timeText = Item.getTimeText();
                    }
            }
        }
        // Each write below is guarded by the same mask as the read above it, so a single property
        // change touches only its own views.
        if ((dirtyFlags & 0x49L) != 0) {

            // The item's title is written into nameText.
            TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.nameText.setTextColor(nameTextColor);
            // contactName is written into durationText, not into nameText.
            TextViewBindingAdapter.setText(this.durationText, contactName);
            this.durationText.setTextColor(durationTextColor);
            this.dateText.setTextColor(dateTextColor);
            this.statusText.setVisibility(statusVisibility);
            this.countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // dateText receives both the call count text and its visibility.
            TextViewBindingAdapter.setText(this.dateText, callsCount);
            this.dateText.setVisibility(dateTextVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // callIcon is shown in directionIcon, and below it contactIcon is shown in typeIcon.
            ImageViewBindingAdapter.setImageUri(this.directionIcon, callIcon);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ImageViewBindingAdapter.setImageUri(this.typeIcon, contactIcon);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // timeText is written into countText.
            TextViewBindingAdapter.setText(this.countText, timeText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
