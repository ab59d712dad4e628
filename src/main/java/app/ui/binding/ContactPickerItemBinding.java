/*
 * Binds a ContactViewModel to a contact row that holds a checkbox, a name label and a status text.
 * setViewModel registers the model in observable slot 0, so its property changes reach
 * onFieldChange, which forwards them to onViewModelChanged. That method turns each property id
 * into one dirty bit. executeBindings then calls only the getters whose bits are set and updates
 * only the views that depend on them, while bit 0x1 (new model) and bit 0x10 (invalidateAll) force
 * every view to refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.ContactViewModel;

public class ContactPickerItemBinding extends MultiContactPickerItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndices;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;
    /**
     * Bit 0x1 marks a new model, bits 0x2 to 0x8 mark single property changes and bit 0x10 a full
     * invalidation; the five together form mask 0x1f.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = null;
        sparseIndices = null;
    }

    public ContactPickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root layout, checkbox, label and status text, all found by tag, so
        // no id table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIndices));
    }
    public ContactPickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses later.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so every view is
            // refreshed.
            dirtyFlags = 16;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((ContactViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactViewModel ViewModel) {
        // Registering replaces any model observed earlier in slot 0, so a swapped-out model no
        // longer triggers rebinds.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a change from any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ContactViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property id marks its own dirty bit
    public final boolean onViewModelChanged(ContactViewModel ViewModel, int fieldId) {
        // Example: property id 4 sets 0x2, which only mask 0x13 contains, so only the
        // busy-dependent tint, enabled state and label colour are recomputed. Unknown ids return
        // false and schedule no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int statusTextVisibility = 0;
        int checkBoxButtonTint = 0;
        boolean viewModelFavorite = false;
        java.lang.String viewModelName = null;
        boolean viewModelBusy = false;
        int labelTextColor = 0;
        boolean viewModelJailbroken = false;
        ContactViewModel viewModel = this.mViewModel;

        // Each group of views has its own mask: 0x19 for name, 0x15 for favorite, 0x13 for busy
        // and 0x11 for jailbroken, each combining its property bit with 0x1 and 0x10. Jailbroken
        // has no bit of its own, so it refreshes only for a new model or a full invalidation, and
        // a null model leaves favorite false.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // read viewModel.favorite
            viewModelFavorite = ((dirtyFlags & 0x15L) != 0 && viewModel != null) ? viewModel.isFavorite() : false;
            if((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.busy
                        viewModelBusy = viewModel.isBusy();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelBusy) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // A busy row uses ActiveColor for both the checkbox tint and the label;
                    // otherwise both use PassiveColor.
                    if(viewModelBusy) {
                        checkBoxButtonTint = ViewDataBinding.getColorFromResource(checkBox, R.color.ActiveColor);
                    }
                    else {
                        checkBoxButtonTint = ViewDataBinding.getColorFromResource(checkBox, R.color.PassiveColor);
                    }
                    if(viewModelBusy) {
                        labelTextColor = ViewDataBinding.getColorFromResource(label, R.color.ActiveColor);
                    }
                    else {
                        labelTextColor = ViewDataBinding.getColorFromResource(label, R.color.PassiveColor);
                    }
            }
            if((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jailbroken
                        viewModelJailbroken = viewModel.isJailbroken();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelJailbroken) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // INVISIBLE rather than GONE keeps the status text's space, so the row layout
                    // does not shift.
                    if(viewModelJailbroken) {
                        statusTextVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        statusTextVisibility = android.view.View.INVISIBLE;
                    }
            }
        }

        if((dirtyFlags & 0x13L) != 0) {

                // setButtonTintList needs API 21; older builds skip the tint but still apply the
                // enabled state and label colour.
                if (getBuildSdkInt() >= 21) {

                    this.checkBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(checkBoxButtonTint));
                }
                // The checkbox is enabled only while the model reports busy.
                this.checkBox.setEnabled(viewModelBusy);
                this.label.setTextColor(labelTextColor);
        }
        if((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelFavorite);
        }
        if((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelName);
        }
        if((dirtyFlags & 0x11L) != 0) {

            this.statusText.setVisibility(statusTextVisibility);
        }
    }
}
