/*
 * Connects the subscription info layout to its binding: the root is taken from the layout's tag
 * and the three text views by id. A DividerItem can be set through setVariable or
 * setSubscriptionInfo, which only store it. executeBindings takes and clears the dirty flags
 * without writing to any view, so the texts stay as the layout defines them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model2.DividerItem;

import com.ralvetro.crypttalk.R;

public class SubscriptionInfoItemBindingImpl extends SubscriptionInfoItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are filled by id, so these texts are located but not bound to any value.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.terms_and_conditions, 2);
        sViewsWithIds.put(R.id.privacy_policy, 3);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public SubscriptionInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four slots: the root plus the three text views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SubscriptionInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x2 and schedules a bind pass, which only clears them again.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSubscriptionInfo((DividerItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted; other ids return false.
        if (27 == variableId) {
            setSubscriptionInfo((app.model2.DividerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionInfo(@Nullable app.model2.DividerItem SubscriptionInfo) {
        // Only the reference is kept; no dirty bit is set and no rebind is requested.
        this.mSubscriptionInfo = SubscriptionInfo;
    }

    public final boolean onChangeSubscriptionInfo(DividerItem SubscriptionInfo, int fieldId) {
        // Field id 0 sets bit 0x1, which executeBindings clears without reading.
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
            // Clearing the flags under the lock makes hasPendingBindings return false after each
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
