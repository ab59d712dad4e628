/*
 * Binds a ContactViewModel into a contact picker row: getName() to nameText, getAvatarUri() to
 * avatarImage, and isJailbroken() to the visibility of a third text view, VISIBLE or INVISIBLE.
 * Field id 57 marks the avatarUri bit and 34 the name bit, so each refreshes alone. isJailbroken()
 * falls under mask 0x9 and is re-read only on a new model, a whole-model notice or invalidateAll.
 * Writers set bits under synchronized(this), and executeBindings takes and clears them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleContactPickerItemBindingImpl extends SingleContactPickerItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: all four views are located by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public SingleContactPickerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SingleContactPickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nameText is bindings[2] and avatarImage is bindings[1], the reverse of the parameter
        // order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the lookup tags on every located view, so none keeps a binding tag.
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in masks 0xd, 0x9 and 0xb, so the first pass binds name, visibility and
                // avatar.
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
        // 18 is the only variable id accepted; others return false.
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
                return onViewModelFieldChanged((app.model2.ContactViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(app.model2.ContactViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // Field id 57 sets 0x2, which only mask 0xb tests, so just the avatar is reloaded.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // Field id 34 sets 0x4, which only mask 0xd tests, so just the name text is rebound.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take-and-clear under the lock keeps a notice that arrives during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        boolean javaLangBooleanTrueViewModelJailbroken = false;
        int viewModelJailbrokenViewVISIBLEViewInvisible = 0;
        android.net.Uri viewModelAvatarUri = null;
        app.model2.ContactViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is _all, name and null; a null model binds null text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // 0x9 is _all and null only. Example: flags 0x2 from an avatar notice give 0x2 & 0x9 =
            // 0, so isJailbroken() is not re-read.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jailbroken
                        javaLangBooleanTrueViewModelJailbroken = viewModel.isJailbroken();
                    }
                // Records in the local copy which branch was taken, using bits 0x20 and 0x10 from
                // the flag table; a null model counts as false and yields INVISIBLE.
                if((dirtyFlags & 0x9L) != 0) {
                    if(javaLangBooleanTrueViewModelJailbroken) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read javaLangBooleanTrueViewModelJailbroken ? View.VISIBLE : View.INVISIBLE
                    viewModelJailbrokenViewVISIBLEViewInvisible = ((javaLangBooleanTrueViewModelJailbroken) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xb is _all, avatarUri and null; a null model passes a null Uri to the image
            // adapter.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUri
                        viewModelAvatarUri = viewModel.getAvatarUri();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // INVISIBLE keeps mboundView3's space in the row when the flag is false.
            this.mboundView3.setVisibility(viewModelJailbrokenViewVISIBLEViewInvisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.avatarImage, viewModelAvatarUri);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): avatarUri
        flag 2 (0x4L): name
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.jailbroken ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.jailbroken ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
