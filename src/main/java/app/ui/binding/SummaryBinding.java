/*
 * Fills nine TextViews of an event summary layout from an EventSummary view model, using a
 * dirty-flag long guarded by synchronized blocks. setViewModel and invalidateAll set bits and
 * request a rebind; executeBindings then takes and clears the bits, reads every view model
 * property once when bit 0 or 1 is set, and writes them to the views, prefixing title, link and
 * short date with ": ". Two guideline views found by id are passed to the superclass and never
 * bound.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvetro.crypttalk.R;

import app.model2.EventSummary;

public class SummaryBinding extends ConversationGuidelinesBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expressions: the guidelines land in binding slots 10 and
        // 11, which the second constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 10);
        sViewsWithIds.put(R.id.right_guideline, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;

    @Override
    public void setViewModel(@Nullable app.model2.EventSummary ViewModel) {
        // Bit 0 (0x1) marks the view model as changed, property id 30 is announced to registered
        // listeners, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so only setViewModel and invalidateAll cause
        // rebinds.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setViewModel arriving during binding
        // sets them again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGetTitleEventSummaryText = null;
        java.lang.String ViewModelGetLinkEventSummaryText = null;
        java.lang.String ViewModelGetCode = null;
        java.lang.String ViewModelGetCategory = null;
        java.lang.String ViewModelGetDescription = null;
        java.lang.String ViewModelGetLocation = null;
        java.lang.String ViewModelGetTag = null;
        java.lang.String ViewModelGetFormatLongTime = null;
        java.lang.String ViewModelGetFormatShortDate = null;
        java.lang.String javaLangStringViewModelGetTitle = null;
        java.lang.String javaLangStringViewModelGetLink = null;
        java.lang.String javaLangStringViewModelFormatShortDate = null;

        // Read once into a local so the whole pass uses a single view model even if it is replaced
        // meanwhile.
        app.model2.EventSummary viewModel = mViewModel;

        // 0x3 covers bit 0 (view model set) and bit 1 (invalidateAll); e.g. after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 = 2, so the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every value stays null, so the three prefixed texts
                // become ": null" through string concatenation and the other views are cleared.
                if (viewModel != null) {
                    // read ViewModel.Category
                    ViewModelGetCategory = viewModel.category;
                    // read ViewModel.formatLongTime()
                    ViewModelGetFormatLongTime = viewModel.formatLongTime();
                    // read ViewModel.Code
                    ViewModelGetCode = viewModel.getCode();
                    // read ViewModel.Link
                    ViewModelGetLinkEventSummaryText = viewModel.getLink();
                    // read ViewModel.Title
                    ViewModelGetTitleEventSummaryText = viewModel.getTitle();
                    // read ViewModel.formatShortDate()
                    ViewModelGetFormatShortDate = viewModel.formatShortDate();
                    // read ViewModel.Tag
                    ViewModelGetTag = viewModel.getTag();
                    // read ViewModel.Description
                    ViewModelGetDescription = viewModel.getDescription();
                    // read ViewModel.Location
                    ViewModelGetLocation = viewModel.getLocation();
                }
                // read (": ") + (ViewModel.Link)
                javaLangStringViewModelGetLink = ": " + ViewModelGetLinkEventSummaryText;
                // read (": ") + (ViewModel.Title)
                javaLangStringViewModelGetTitle = ": " + ViewModelGetTitleEventSummaryText;
                // read (": ") + (ViewModel.formatShortDate())
                javaLangStringViewModelFormatShortDate = ": " + ViewModelGetFormatShortDate;
        }
        // Same mask as above, so views are written only in a pass that computed values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringViewModelGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ViewModelGetLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringViewModelGetLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringViewModelFormatShortDate);
            // Code and tag go through EventSummary.bindLink rather than plain setText.
            EventSummary.bindLink(this.mboundView6, ViewModelGetCode);
            EventSummary.bindLink(this.mboundView7, ViewModelGetTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, ViewModelGetFormatLongTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, ViewModelGetCategory);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-ones starting value, mean executeBindings has work
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; bit 1 alone passes the 0x3 mask, so a full
                // rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 30 is the id used for the view model variable; any other id is refused with false.
            if (30 == variableId) {
                setViewModel((app.model2.EventSummary) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public SummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills 12 slots: 0 to 9 for the root and bound TextViews, 10 and 11 for the
        // guidelines listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SummaryBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then makes the first
        // executeBindings fill every view.
        setRootTag(root);
        invalidateAll();
    }

}
