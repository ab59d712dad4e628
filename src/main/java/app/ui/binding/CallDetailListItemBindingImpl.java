/*
 * Keeps the call detail row's title, subtitle and time text in step with a CallHistoryItem.
 * setItem and change callbacks from the item raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the item's
 * label, duration and time text, and writes them into the views. The constructor maps the inflated
 * view tree into an array of slots and ends with invalidateAll, so the first pass fills every
 * bound view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public class CallDetailListItemBindingImpl extends CallDetailListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed so that mapBindings still
        // records them; duration_label lands in slot 4 and no rebind ever writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.duration_label, 4);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public CallDetailListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: 0 is the root layout, 1 the title, 2 the subtitle, 3 the time and 4 the
        // duration label. The casts in the next constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CallDetailListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observer slot that setItem fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that the layout carried for view mapping, once the views have been
        // mapped.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Marks the row fully dirty, so the first executeBindings writes every bound view even
        // before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x2 falls inside the 0x3 mask used by executeBindings,
                // so a full rebind runs whatever bits were pending.
                mDirtyFlags = 0x2L;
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
        // Only this variable id belongs to this layout. Any other id returns false and leaves the
        // binding unchanged.
        if (53 == variableId) {
            setItem((app.model2.CallHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model2.CallHistoryItem Item) {
        // Registers the item as observed field 0, so its change callbacks arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding using the same id that setVariable accepts.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.model2.CallHistoryItem) object, fieldId);
        }
        return false;
    }
    public final boolean onItemChanged(app.model2.CallHistoryItem Item, int fieldId) {
        // Only field id 0, a change reported for the whole object, dirties the row. A callback for
        // a single property returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a change that arrives while the
            // views are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.CallHistoryItem item = mItem;
        java.lang.String itemDuration = null;
        java.lang.String durationWithSpace = null;
        java.lang.String itemTitleText = null;
        java.lang.String itemTimeText = null;

        // Mask 0x3 matches either a newly set item (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the title and time stay null and their views are given null
                // text.
                if (item != null) {
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.timeText
                    itemTimeText = item.getTimeText();
                    // read item.titleText
                    itemTitleText = item.getLabel();
                }


                // read (" " + item.duration)
                durationWithSpace = (" " + itemDuration);
        }
        // Example: a duration of "03:20" gives the subtitle " 03:20", with a leading space, while
        // the title comes from getLabel.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, durationWithSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTimeText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
