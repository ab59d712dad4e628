/*
 * Binds a search result row to a ContactViewModel, writing the name into nameText and setting
 * extraLayout to GONE when the contact is blocked. setViewModel and onViewModelChanged record bits
 * in mDirtyFlags and request a rebind. executeBindings takes the bits under a lock and updates
 * only the views whose masks they hit. Here 0x8 is the full-refresh bit, and together with 0x1 it
 * appears in both masks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.R;

public class ContactSearchItemBindingImpl extends ContactSearchItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is found by this id and becomes the superclass's action button; this class binds
        // no data to it.
        sViewsWithIds.put(R.id.add_contact, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.LinearLayout extraLayout;

    public ContactSearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots match indices 0 to 3, which the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ContactSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.extraLayout = (android.widget.LinearLayout) bindings[2];
        this.extraLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; 0x8 is in both masks, 0xb and 0xd, so the
                // next pass refreshes both the name and the visibility.
                mDirtyFlags = 0x8L;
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
        if (18 == variableId) {
            setViewModel((app.model2.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model2.ContactViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model so its notifications reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.model2.ContactViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.model2.ContactViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1, name (34) sets 0x2 and blocked (35) sets 0x4; unknown ids set nothing and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // name
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // blocked
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // for localizable variables and expressions.
        int viewModelBlockedViewGone = 0;
        java.lang.String viewModelName = null;
        boolean viewModelBlocked = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.ContactViewModel viewModel = mViewModel;
        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xb is 0x1|0x2|0x8, so a blocked change alone (0x4) skips reading the name.
            if (((dirtyFlags & 0xbL) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
            }
            // 0xd is 0x1|0x4|0x8; e.g. isBlocked() true gives GONE, while false or a null view
            // model gives VISIBLE.
            if (((dirtyFlags & 0xdL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.blocked
                            viewModelBlocked = viewModel.isBlocked();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelBlocked) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read viewModel.blocked ? View.GONE : View.VISIBLE
                        viewModelBlockedViewGone = ((viewModelBlocked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // GONE takes extraLayout out of layout entirely, so a blocked row keeps no space for
            // it.
            this.extraLayout.setVisibility(viewModelBlockedViewGone);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.blocked
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.blocked ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.blocked ? View.GONE : View.VISIBLE
    flag mapping end*/
}
