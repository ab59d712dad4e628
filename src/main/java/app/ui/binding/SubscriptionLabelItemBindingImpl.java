/*
 * Shows a HeaderItem's title in the subscription label row. setSubscriptionLabel registers the
 * item for change notifications, stores it and sets bit 0x1 of mDirtyFlags. A change of the whole
 * item sets the same bit, and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock and writes the title into labelText when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.HeaderItem;

public class SubscriptionLabelItemBindingImpl extends SubscriptionLabelItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * With no id lookups, both views come from the layout's binding tags: the root in slot 0 and
     * the label in slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView labelText;

    public SubscriptionLabelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SubscriptionLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up; this class keeps the root and the label itself.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Queues the first bind, so labelText is written even before any label is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers a full redraw because executeBindings tests with mask 0x3.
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
        return onChangeSubscriptionLabel((HeaderItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one handled; other ids return false.
        if (27 == variableId) {
            setSubscriptionLabel((app.model2.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionLabel(@Nullable app.model2.HeaderItem SubscriptionLabel) {
        // Moves the listener from the previous label to the new one; without this,
        // onChangeSubscriptionLabel would not be called for the new item.
        updateRegistration(0, SubscriptionLabel);
        this.mSubscriptionLabel = SubscriptionLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public final boolean onChangeSubscriptionLabel(HeaderItem SubscriptionLabel, int fieldId) {
        // Only field id 0 marks the row dirty; single-property notifications return false and
        // leave labelText unchanged.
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
            dirtyFlags = mDirtyFlags;
            // A change that arrives while this pass runs sets fresh bits and schedules another
            // pass.
            mDirtyFlags = 0;
        }
        String title = null;
        app.model2.HeaderItem subscriptionLabel = this.mSubscriptionLabel;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // With a null label the title stays null and is still written to labelText.
                if (subscriptionLabel != null) {
                    // read subscriptionLabel.title
                    title = subscriptionLabel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, title);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
