/*
 * Binds an ItemWrapper's getName() into nameText for a broadcast message row. Only the name is
 * bound: setViewModel or field id 0 set the _all bit, and field id 26 sets the name bit.
 * executeBindings re-reads the name whenever any of the three low bits (mask 0x7) is set.
 * avatarImage and menuLayout are only located, via sViewsWithIds, and never bound here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public class BroadcastMessageListItemBindingImpl extends BroadcastMessageListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // menu_layout goes to index 2 and item_popup to index 3; the constructor casts index 3 to
        // the ImageView stored as avatarImage.
        sViewsWithIds.put(R.id.menu_layout, 2);
        sViewsWithIds.put(R.id.item_popup, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public BroadcastMessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, nameText and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BroadcastMessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // nameText is the only child found by tag, so it is the only one besides the root whose
        // tag is cleared.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null bit, inside mask 0x7, so the first pass sets the name.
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
        // 20 is the only variable id accepted; others return false.
        if (20 == variableId) {
            setViewModel((app.ui.items.wrapper.ItemWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ui.items.wrapper.ItemWrapper ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((app.ui.items.wrapper.ItemWrapper) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(app.ui.items.wrapper.ItemWrapper ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Field id 26 sets the name bit 0x2; like 0x1 it falls under mask 0x7, so either one
            // rebinds the text.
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
            // Take-and-clear under the lock, so a notice during binding is kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        app.ui.items.wrapper.ItemWrapper viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves viewModelName null, which is passed on to the text adapter.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
