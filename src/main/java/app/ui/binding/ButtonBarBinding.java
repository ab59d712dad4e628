/*
 * Binds a ThemeSetting's dark flag to the colours of a two-button dialog bar. The constructor maps
 * the inflated views and requests a first pass through invalidateAll. executeBindings then reads
 * isDark once and uses it to pick the button tints, the button text colours, the content view's
 * text style name and the root background. The view model is stored but never registered for
 * observation, so new state enters only through setViewModel or invalidateAll. Each of those sets
 * bits in dirtyFlags and requests a rebind, and executeBindings consumes the bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;
import app.model2.ThemeSetting;

public class ButtonBarBinding extends DialogButtonsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndices;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootContainer;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; executeBindings acts when
     * either is set (mask 3). The field starts with all bits set, then the constructor's
     * invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Views without a binding expression are found by id and placed at slots 4 to 8 of the
        // bindings array; slots 0 to 3 hold the tagged root, the two buttons and the content view.
        sparseIndices = new SparseIntArray();
        sparseIndices.put(R.id.full_container, 4);
        sparseIndices.put(R.id.main_view, 5);
        sparseIndices.put(R.id.button_container, 6);
        sparseIndices.put(R.id.button_container_top, 7);
        sparseIndices.put(R.id.button_container_bottom, 8);
    }

    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are enough for the highest index used, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sparseIndices));
    }
    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (ContentView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Clears the tags that layout mapping relied on; setRootTag then links the root view back
        // to this binding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.contentView.setTag(null);
        this.rootContainer = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // The first pass is only requested here, so the views keep their layout defaults until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; a pending 0x1 bit is not needed because a full pass reads
            // the view model anyway.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including only 0x1 from setViewModel.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id leaves the binding untouched and returns false.
        if (31 == variableId) {
            setViewModel((ThemeSetting) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeSetting ViewModel) {
        // No updateRegistration call precedes this, so later changes inside the ThemeSetting are
        // not observed, and onFieldChange returns false. The same id 31 that setVariable accepts
        // is announced to listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setViewModel arriving during this pass sets
        // fresh bits, which a later pass picks up instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsDark = false;
        int primaryButtonTextColor = 0;
        int primaryButtonTintColor = 0;
        int secondaryButtonTintColor = 0;
        String contentViewTextStyleNameName = null;
        int rootContainerBackgroundColor = 0;
        int secondaryButtonTextColor = 0;
        ThemeSetting viewModel = this.viewModel;

        if ((dirtyFlags & 3L) != 0) {


                // A null view model leaves viewModelIsDark false, so the non-dark values apply,
                // for example a HighlightColor background and a PositiveColorNormal primary tint.
                if (viewModel != null) {
                    // read viewModel.dark
                    viewModelIsDark = viewModel.isDark();
                }
            if((dirtyFlags & 3L) != 0) {
                if(viewModelIsDark) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // The style name is the opposite of the theme: a dark setting gives "light", and
                // otherwise the name is "dark".
                if(viewModelIsDark) {
                    contentViewTextStyleNameName = "light";
                }
                else {
                    contentViewTextStyleNameName = "dark";
                }
                // In dark mode the root is transparent; otherwise it is filled with
                // HighlightColor.
                if(viewModelIsDark) {
                    rootContainerBackgroundColor = ViewDataBinding.getColorFromResource(rootContainer, android.R.color.transparent);
                }
                else {
                    rootContainerBackgroundColor = ViewDataBinding.getColorFromResource(rootContainer, R.color.HighlightColor);
                }
                if(viewModelIsDark) {
                    secondaryButtonTintColor = ViewDataBinding.getColorFromResource(secondaryButton, R.color.HighlightColor);
                }
                else {
                    secondaryButtonTintColor = ViewDataBinding.getColorFromResource(secondaryButton, R.color.NegativeColorNormal);
                }
                if(viewModelIsDark) {
                    primaryButtonTextColor = ViewDataBinding.getColorFromResource(primaryButton, R.color.PrimaryColorNormal);
                }
                else {
                    primaryButtonTextColor = ViewDataBinding.getColorFromResource(primaryButton, R.color.HighlightColor);
                }
                if(viewModelIsDark) {
                    primaryButtonTintColor = ViewDataBinding.getColorFromResource(primaryButton, R.color.HighlightColor);
                }
                else {
                    primaryButtonTintColor = ViewDataBinding.getColorFromResource(primaryButton, R.color.PositiveColorNormal);
                }
                if(viewModelIsDark) {
                    secondaryButtonTextColor = ViewDataBinding.getColorFromResource(secondaryButton, R.color.PrimaryColorNormal);
                }
                else {
                    secondaryButtonTextColor = ViewDataBinding.getColorFromResource(secondaryButton, R.color.HighlightColor);
                }
        }

        if((dirtyFlags & 3L) != 0) {

                // setBackgroundTintList exists from API 21 on; on older builds the buttons keep
                // their default tint, while the text colours, style name and background are still
                // applied.
                if (getBuildSdkInt() >= 21) {

                    this.primaryButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryButtonTintColor));
                    this.secondaryButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(secondaryButtonTintColor));
                }
                this.primaryButton.setTextColor(primaryButtonTextColor);
                this.secondaryButton.setTextColor(secondaryButtonTextColor);
                this.contentView.setTextStyleName(contentViewTextStyleNameName);
                // The colour int is wrapped as a drawable because the background adapter takes a
                // drawable.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(rootContainerBackgroundColor));
        }
    }
}
