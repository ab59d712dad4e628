/*
 * Binds a contact row to a ContactViewModel. The name goes into detailText, whose color follows
 * isRegistered(); the avatar URI goes into an image view; and the favorite flag switches a text
 * view between VISIBLE and INVISIBLE. setViewModel and onViewModelChanged set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears the bits and refreshes the views
 * whose masks match. Bits 0x1 and 0x10 appear in every mask, so a new view model or invalidateAll
 * refreshes all four bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.R;

public class ContactListItemBindingImpl extends ContactListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 come from these ids and become the superclass's menu layout and avatar
        // image.
        sViewsWithIds.put(R.id.menu_layout, 4);
        sViewsWithIds.put(R.id.contact_popup, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ContactListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5; slots 4 and 5 are looked up by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.detailText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; 0x10 is in every mask, so this alone makes
                // the next pass refresh name, color, avatar and favorite.
                mDirtyFlags = 0x10L;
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
        // Variable id 18 is the only one this layout accepts; other ids return false.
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
        // Moves the slot 0 observer to the new view model so its property notifications reach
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
        // Each handled id maps to one bit: 0 to 0x1, 57 to 0x2, 34 to 0x4 and 6 to 0x8; any other
        // id returns false. The favorite flag has no entry here, so its visibility refreshes only
        // through 0x1 or 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // avatarUri
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // name
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // active
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // for localizable variables and expressions.
        android.net.Uri viewModelAvatarUri = null;
        int viewModelFavoriteGetVisibility = 0;
        boolean viewModelActive = false;
        int viewModelActiveInt0PassiveColorInt1ActiveColor = 0;
        boolean viewModelFavorite = false;
        java.lang.String viewModelName = null;

        synchronized(this) {
            // Taken and cleared under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.ContactViewModel viewModel = mViewModel;
        if (((dirtyFlags & 0x1fL) != 0)) {


            // 0x15 is 0x1|0x4|0x10, so a name change (id 34) reloads only the text, not the color
            // or the avatar.
            if (((dirtyFlags & 0x15L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.avatarUri
                            viewModelAvatarUri = viewModel.getAvatarUri();
                        }
            }
            // With a null view model, favorite stays false and the view is INVISIBLE, which keeps
            // its space in the row instead of collapsing it.
            if (((dirtyFlags & 0x11L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.favorite
                            viewModelFavorite = viewModel.isFavorite();
                        }
                    if((dirtyFlags & 0x11L) != 0) {
                        if(viewModelFavorite) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read viewModel.favorite ? View.VISIBLE : View.INVISIBLE
                        viewModelFavoriteGetVisibility = ((viewModelFavorite) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x19 catches a change with id 6. The color comes from isRegistered(): a registered
            // contact gets ActiveColor, while an unregistered one or a null view model gets
            // PassiveColor, both resolved through detailText.
            if (((dirtyFlags & 0x19L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.active
                            viewModelActive = viewModel.isRegistered();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelActive) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.active ? @color/ActiveColor : @color/PassiveColor
                        viewModelActiveInt0PassiveColorInt1ActiveColor = ((viewModelActive) ? (getColorFromResource(detailText, R.color.ActiveColor)) : (getColorFromResource(detailText, R.color.PassiveColor)));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // detailText receives the name here and the color below, each under its own mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.detailText.setTextColor(viewModelActiveInt0PassiveColorInt1ActiveColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView1, viewModelAvatarUri);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView3.setVisibility(viewModelFavoriteGetVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.avatarUri
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.active
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.favorite ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.favorite ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.active ? @color/ActiveColor : @color/PassiveColor
        flag 8 (0x100L): viewModel.active ? @color/ActiveColor : @color/PassiveColor
    flag mapping end*/
}
