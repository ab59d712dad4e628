/*
 * Binds an IconItem into an icon-and-label row built on IconTextItemBinding. resourceUri goes to
 * the icon and label to the text. isActive() sets the icon tint and a label color of ActiveColor
 * or PassiveColor, and isTinted() makes a third text view VISIBLE or INVISIBLE. setViewModel and
 * field ids 0, 5 and 12 set bits in mDirtyFlags; executeBindings takes and clears them and updates
 * only the views whose mask is hit. Label and resourceUri sit under mask 0x9, so they refresh only
 * on a new model, a whole-model notice or invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public class ContactItemBindingImpl extends IconTextItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view, including mboundView3, is found by its tag rather than by resource
     * id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds 4 slots: root, icon, label and mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes icon and bindings[2] becomes label in IconTextItemBinding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8, the null bit, lies in masks 0xb, 0xd and 0x9, so the first pass binds every
                // view.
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
        // 17 is the only accepted variable id; the cast means a non-null value of another type
        // throws ClassCastException.
        if (17 == variableId) {
            setViewModel((app.model2.IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model2.IconItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((app.model2.IconItem) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(app.model2.IconItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // Field id 5 sets 0x2, the active bit, which mask 0xb picks up.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Field id 12 sets 0x4, the tinted bit, which mask 0xd picks up.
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
            mDirtyFlags = 0;
        }
        boolean activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive = false;
        boolean javaLangBooleanTrueViewModelTinted = false;
        int colorActiveColorColorPassiveColor = 0;
        java.lang.String viewModelLabel = null;
        android.net.Uri viewModelResourceUri = null;
        app.model2.IconItem viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Active block. A null model leaves the flag false, so the icon gets setIconTint(icon,
            // false) and the label gets PassiveColor.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.active
                        activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive = viewModel.isActive();
                    }
                // Besides recording the branch bit, the same flag picks the color:
                // getColorFromResource resolves ActiveColor or PassiveColor through the label
                // view.
                if((dirtyFlags & 0xbL) != 0) {
                    if(activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive ? @color/ActiveColor : @color/PassiveColor
                    colorActiveColorColorPassiveColor = activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive ? getColorFromResource(label, R.color.ActiveColor) : getColorFromResource(label, R.color.PassiveColor);
            }
            // Tinted block; only the flag is read here, and the VISIBLE or INVISIBLE choice is
            // made where mboundView3 is set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tinted
                        javaLangBooleanTrueViewModelTinted = viewModel.isTinted();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(javaLangBooleanTrueViewModelTinted) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0x9 is _all plus null only. Example: a notice with field id 5 leaves 0x2, and 0x2 &
            // 0x9 is 0, so label and resourceUri are not re-read.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                        // read viewModel.resourceUri
                        viewModelResourceUri = viewModel.getResourceUri();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // INVISIBLE, not GONE, so mboundView3 keeps its space in the row when the item is not
            // tinted.
            this.mboundView3.setVisibility((javaLangBooleanTrueViewModelTinted) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null model passes a null Uri and null text to the adapters.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.icon, viewModelResourceUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // IconItem's static setIconTint receives the icon view and the active flag; it shares
            // mask 0xb with the label color, so both change together.
            app.model2.IconItem.setIconTint(this.icon, activeJavaLangBooleanFalseJavaLangObjectNullViewModelActive);
            this.label.setTextColor(colorActiveColorColorPassiveColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): active
        flag 2 (0x4L): tinted
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.active ? @color/ActiveColor : @color/PassiveColor
        flag 5 (0x20L): viewModel.active ? @color/ActiveColor : @color/PassiveColor
        flag 6 (0x40L): viewModel.tinted ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.tinted ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
