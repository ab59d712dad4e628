/*
 * Ties an editable field to an InputFieldViewModel in both directions. View model changes set bits
 * in mDirtyFlags, and executeBindings pushes hint, error, the errorEnabled state and text into the
 * TextInputLayout and EditText. The text watcher installed on a full refresh sends typed text back
 * through EditTextInverseListener to setText. Bits 0x1 to 0x10 come from the view model and 0x20
 * from invalidateAll, which is also the only bit that installs the watcher.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.InputFieldViewModel;

public class TwoLineDetailListItemBindingImpl extends TwoLineDetailListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups are used; the three views come from slots 0 to 2 of the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.EditText editText;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener inputListener = new EditTextInverseListener(this);

    public TwoLineDetailListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Used by EditTextInverseListener to reach the EditText. The inputListener field is created
     * with this before the constructor body runs, which works because the listener only stores the
     * reference and reads editText later, in onChange.
     */
    public static android.widget.EditText getEditText(TwoLineDetailListItemBindingImpl binding) {
        return binding.editText;
    }

    public TwoLineDetailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.editText = (android.widget.EditText) bindings[2];
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; 0x20 is in every mask below, including the
                // one that attaches inputListener, so the first pass installs the watcher.
                mDirtyFlags = 0x20L;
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
        // Variable id 60 is the only one accepted; any other id returns false.
        if (60 == variableId) {
            setViewModel((app.model2.InputFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model2.InputFieldViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model so its notifications reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.model2.InputFieldViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.model2.InputFieldViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1, hint (33) sets 0x2, errorEnabled (24) sets 0x4, error (56) sets 0x8 and
        // text (55) sets 0x10; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // hint
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // errorEnabled
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // error
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // text
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // for localizable variables and expressions.
        java.lang.String viewModelHint = null;
        java.lang.String viewModelError = null;
        boolean viewModelErrorEnabled = false;
        java.lang.String viewModelText = null;

        synchronized(this) {
            // Clearing under the lock means a notification arriving during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.InputFieldViewModel viewModel = mViewModel;
        if (((dirtyFlags & 0x3fL) != 0)) {


            if (((dirtyFlags & 0x31L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getText();
                        }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.errorEnabled
                            viewModelErrorEnabled = viewModel.isErrorEnabled();
                        }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.getHint();
                        }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.getError();
                        }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.inputLayout.setHint(viewModelHint);
        }
        // One flag drives five settings: when isErrorEnabled() is false, hint animation is off and
        // the EditText can be neither clicked, long-clicked nor focused; a null view model leaves
        // it that way.
        if ((dirtyFlags & 0x25L) != 0) {

            this.inputLayout.setHintAnimationEnabled(viewModelErrorEnabled);
            this.editText.setClickable(viewModelErrorEnabled);
            this.editText.setLongClickable(viewModelErrorEnabled);
            this.editText.setFocusable(viewModelErrorEnabled);
            this.editText.setFocusableInTouchMode(viewModelErrorEnabled);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Hands the layout and the error string, which may be null, to
            // InputFieldViewModel.bindErrorEnabled.
            InputFieldViewModel.bindErrorEnabled(this.inputLayout, viewModelError);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Typed text can come back here through the view model; the adapter's setText leaves
            // the EditText alone when the content already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the after-change slot is filled, with inputListener, which runs on each edit.
            // This runs only under 0x20, so replacing the view model does not reinstall the
            // watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.hint
        flag 2 (0x4L): viewModel.errorEnabled
        flag 3 (0x8L): viewModel.error
        flag 4 (0x10L): viewModel.text
        flag 5 (0x20L): null
    flag mapping end*/

}
