/*
 * Applies a ThemeSetting to a full-screen layout. The one isDark value picks the root background
 * colour, the action button's text colour and background tint, and the style name given to the
 * content view. The setting is stored in the inherited mViewModel field and never observed, so
 * restyling happens only after setViewModel, setVariable with id 31, or invalidateAll sets dirty
 * bits and requests a rebind. executeBindings consumes those bits and, when mask 0x3 matches,
 * writes all four properties in one go.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;
import app.model2.ThemeSetting;

public class ThemedFullScreenBinding extends ThemedScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 of the eight-slot array are the containers and guidelines found by id; slots 0
     * to 2 are the tagged root, content view and action button.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Locked by synchronized(this): bit 0x1 means a new setting, and 0x2 means invalidateAll. Both
     * fall inside mask 0x3, which decides whether anything is rewritten.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.full_container, 3);
        sViewsWithIds.put(R.id.main_view, 4);
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.button_container_top, 6);
        sViewsWithIds.put(R.id.button_container_bottom, 7);
    }

    public ThemedFullScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    /**
     * Assigns mViewModel without registering it for change callbacks, so later mutations of the
     * same ThemeSetting only show after another setViewModel call or invalidateAll.
     */
    @Override
    public void setViewModel(@Nullable ThemeSetting viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Passes a local field count of 0 because nothing is observed, then clears the binding tags of
     * the action button, content view and root.
     */
    public ThemedFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2],
                (LinearLayout) bindings[5], (Guideline) bindings[7],
                (Guideline) bindings[6], (ContentView) bindings[1],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4]);
        this.actionButton.setTag(null);
        this.contentView.setTag(null);

        rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);

        setRootTag(root);
        // Must follow the field assignments: it swaps the -1 default for 0x2 so that the first
        // pass styles the already-located views.
        invalidateAll();
    }

    /**
     * Setting 0x2 is enough for a full restyle because the only mask that executeBindings tests is
     * 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognises id 31 only; other ids return false so the caller can try elsewhere, and a wrongly
     * typed value under 31 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((ThemeSetting) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No local observable slots exist, so no field change can mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * If mViewModel is null, isDark keeps its false default and the screen gets the non-dark
     * colours and the style name "dark".
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsDark = false;
        int viewModelIsDarkViewGetColorFromResourceActionButtonR_colorPrimaryColorNormalViewGetColorFromResourceActionButtonR_colorHighlightColor = 0;
        int viewModelIsDarkViewGetColorFromResourceActionButtonR_colorHighlightColorViewGetColorFromResourceActionButtonR_colorPrimaryColorNormal = 0;
        ThemeSetting viewModel = this.mViewModel;
        int viewModelIsDarkViewGetColorFromResourceRootViewAndroidRColortransparentViewGetColorFromResourceRootViewRColorHighlightColor = 0;
        java.lang.String viewModelIsDarkDarkLight = null;

        // Clearing the flags inside the lock means a setViewModel call made during this pass
        // leaves its own bit set for a follow-up pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.isDark()
                viewModelIsDark = viewModel.isDark();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsDark) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                // Root colour, style name, text colour and tint are all chosen by this one isDark
                // value, and the text colour and tint are always opposite colours of the same
                // pair.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsDark) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.isDark() ? @android:color/transparent : @color/HighlightColor
                viewModelIsDarkViewGetColorFromResourceRootViewAndroidRColortransparentViewGetColorFromResourceRootViewRColorHighlightColor
                        = ((viewModelIsDark) ? (ViewDataBinding.getColorFromResource(rootView, android.R.color.transparent)) : (ViewDataBinding.getColorFromResource(rootView, R.color.HighlightColor)));
                // read viewModel.isDark() ? "light" : "dark"
                viewModelIsDarkDarkLight = ((viewModelIsDark) ? ("light") : ("dark"));

                // read viewModel.isDark() ? @color/PrimaryColorNormal : @color/HighlightColor
                viewModelIsDarkViewGetColorFromResourceActionButtonR_colorPrimaryColorNormalViewGetColorFromResourceActionButtonR_colorHighlightColor
                        = ((viewModelIsDark) ? (ViewDataBinding.getColorFromResource(actionButton, R.color.PrimaryColorNormal)) : (ViewDataBinding.getColorFromResource(actionButton, R.color.HighlightColor)));
                // read viewModel.isDark() ? @color/HighlightColor : @color/PrimaryColorNormal
                viewModelIsDarkViewGetColorFromResourceActionButtonR_colorHighlightColorViewGetColorFromResourceActionButtonR_colorPrimaryColorNormal
                        = ((viewModelIsDark) ? (ViewDataBinding.getColorFromResource(actionButton, R.color.HighlightColor)) : (ViewDataBinding.getColorFromResource(actionButton, R.color.PrimaryColorNormal)));
            }
        }

        // setBackgroundTintList exists only from API 21; below that the button keeps its tint
        // while its text colour, the style name and the root background still change.
        if ((3L

                & dirtyFlags) !=0

        ){
            // api target 21

            if (getBuildSdkInt() >= 21) {
                actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelIsDarkViewGetColorFromResourceActionButtonR_colorHighlightColorViewGetColorFromResourceActionButtonR_colorPrimaryColorNormal));
            }
            actionButton.setTextColor(viewModelIsDarkViewGetColorFromResourceActionButtonR_colorPrimaryColorNormalViewGetColorFromResourceActionButtonR_colorHighlightColor);
            // Worked case: isDark true sends "light" here, PrimaryColorNormal as the text colour
            // and a transparent root; false sends "dark", HighlightColor text and a HighlightColor
            // root.
            contentView.setTextStyleName(viewModelIsDarkDarkLight);
            ViewBindingAdapter.setBackground(this.rootView, Converters.convertColorToDrawable(viewModelIsDarkViewGetColorFromResourceRootViewAndroidRColortransparentViewGetColorFromResourceRootViewRColorHighlightColor));

        }
    }
}
