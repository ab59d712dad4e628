/*
 * Binds a ToggleViewModel to the passcode screen: isEnabled() drives headerImage and isChecked()
 * drives deleteButton, each between VISIBLE and GONE. The constructor resolves 34 view slots
 * through mapBindings and sViewsWithIds, hands them to ActivityPasscodeBinding, then calls
 * invalidateAll. setViewModel and onViewModelFieldChanged only set bits in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings later takes and clears those bits and
 * recomputes just the visibilities whose masks the bits hit. Slot 0 is the only observable, so
 * onFieldChange routes every notice there.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public class ActivityPasscodeBindingImpl extends ActivityPasscodeBinding  {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps resource ids of views that carry no binding expression to their index in the
        // bindings array, 3 through 33; indexes 0 to 2 are the root, deleteButton and headerImage,
        // which mapBindings finds by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.tb_activity_passcode, 4);
        sViewsWithIds.put(R.id.text_passcode, 5);
        sViewsWithIds.put(R.id.loading_bar, 6);
        sViewsWithIds.put(R.id.passcode_digit_1, 7);
        sViewsWithIds.put(R.id.passcode_digit_2, 8);
        sViewsWithIds.put(R.id.passcode_digit_3, 9);
        sViewsWithIds.put(R.id.button_1_right, 10);
        sViewsWithIds.put(R.id.button_2_left, 11);
        sViewsWithIds.put(R.id.button_2_right, 12);
        sViewsWithIds.put(R.id.button_3_left, 13);
        sViewsWithIds.put(R.id.passcode_digit_4, 14);
        sViewsWithIds.put(R.id.passcode_digit_5, 15);
        sViewsWithIds.put(R.id.passcode_digit_6, 16);
        sViewsWithIds.put(R.id.button_4_right, 17);
        sViewsWithIds.put(R.id.button_5_left, 18);
        sViewsWithIds.put(R.id.button_5_right, 19);
        sViewsWithIds.put(R.id.button_6_left, 20);
        sViewsWithIds.put(R.id.passcode_digit_7, 21);
        sViewsWithIds.put(R.id.passcode_digit_8, 22);
        sViewsWithIds.put(R.id.passcode_digit_9, 23);
        sViewsWithIds.put(R.id.button_7_right, 24);
        sViewsWithIds.put(R.id.button_8_left, 25);
        sViewsWithIds.put(R.id.button_8_right, 26);
        sViewsWithIds.put(R.id.button_9_left, 27);
        sViewsWithIds.put(R.id.passcode_fingerprint, 28);
        sViewsWithIds.put(R.id.passcode_digit_0, 29);
        sViewsWithIds.put(R.id.fingerprint_right, 30);
        sViewsWithIds.put(R.id.button_0_left, 31);
        sViewsWithIds.put(R.id.button_0_right, 32);
        sViewsWithIds.put(R.id.delete_left, 33);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the bindings array, covering indexes 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ActivityPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable slot and casts each array entry to the type the base constructor
        // expects; the argument order, not the index, decides which field gets which view, e.g.
        // the second argument, bindings[31], becomes guidelineButton0Left.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (com.ralvetro.crypttalk.views.LoadingBarAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the lookup tags on the three views mapBindings located by tag, so none of them
        // keeps a binding tag after setup.
        this.mboundView0.setTag(null);
        this.headerImage.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // the single 0x8 bit, so the first pass binds both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x8, which lies inside
                // both masks 0xd and 0xb, so the next executeBindings recomputes headerImage and
                // deleteButton.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the only variable id this binding accepts; any other id leaves the model untouched
        // and returns false, so the caller can tell it was not set.
        if (49 == variableId) {
            setViewModel((app.model2.ToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model2.ToggleViewModel ViewModel) {
        // Moves the slot-0 change listener to the new model before storing it, so notices from the
        // previous model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is the _all bit, present in both masks, so a new model refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own viewModel property, using the same id 49 that
        // setVariable accepts.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((app.model2.ToggleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(app.model2.ToggleViewModel ViewModel, int fieldId) {
        // Field id 0 signals a change to the whole model and sets _all.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // Field id 39 sets bit 0x2, which only mask 0xb tests, so only deleteButton is
            // rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // Field id 32 sets bit 0x4, which only mask 0xd tests, so only headerImage is rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id is ignored; returning false tells the caller no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being set marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEnabledViewVISIBLEViewModelEnabledViewGONEViewVISIBLE = 0;
        int viewModelCheckedViewVISIBLEViewModelCheckedViewGONEViewGONE = 0;
        // Read once into a local, so both blocks below see the same model even if setViewModel
        // runs meanwhile.
        app.model2.ToggleViewModel viewModel = mViewModel;
        boolean javaLangBooleanTrueViewModelChecked = false;
        boolean javaLangBooleanTrueViewModelEnabled = false;

        // 0xf is the union of the four notice bits; the branch bits 0x10 to 0x80 are only set
        // further down.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines _all, enabled and null. Example: a notice with field id 32 leaves 0x4;
            // 0x4 & 0xd is nonzero here, while 0x4 & 0xb is 0 and the checked block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With no model the flag stays false and headerImage becomes GONE.
                    if (viewModel != null) {
                        // read viewModel.enabled
                        javaLangBooleanTrueViewModelEnabled = viewModel.isEnabled();
                    }
                // Records in the local copy which branch of the enabled ternary was taken, using
                // bits 0x80 and 0x40 from the flag table.
                if((dirtyFlags & 0xdL) != 0) {
                    if(javaLangBooleanTrueViewModelEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read javaLangBooleanTrueViewModelEnabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewModelEnabledViewGONEViewVISIBLE = ((javaLangBooleanTrueViewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb combines _all, checked and null; the same pattern as above is applied to
            // isChecked(), whose false or missing value yields GONE.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        javaLangBooleanTrueViewModelChecked = viewModel.isChecked();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(javaLangBooleanTrueViewModelChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read javaLangBooleanTrueViewModelChecked ? View.VISIBLE : View.GONE
                    viewModelCheckedViewVISIBLEViewModelCheckedViewGONEViewGONE = ((javaLangBooleanTrueViewModelChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Each view is touched only when its mask matches, so an unrelated notice leaves the
            // other view's visibility as it was.
            this.headerImage.setVisibility(viewModelEnabledViewVISIBLEViewModelEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.deleteButton.setVisibility(viewModelCheckedViewVISIBLEViewModelCheckedViewGONEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): checked
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.checked ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.checked ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.enabled ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
