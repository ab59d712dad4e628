/*
 * Abstract holder for the themed screen used by ThemedFullScreenAltBinding: it keeps final
 * references to an action button, its container, two guidelines, a content view and two
 * containers, and exposes the bindable viewModel that the subclass writes in setViewModel and
 * reads when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.views.ContentView;
import app.model2.ThemeSetting;

public abstract class ThemedScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ContentView contentView;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    /**
     * Starts null. The subclass's executeBindings reads it once per pass, so a direct assignment
     * shows only after something else requests a rebind.
     */
    @Bindable
    public ThemeSetting viewModel;

    /**
     * Stores each view as passed and forwards the binding component, root and local field count to
     * ViewDataBinding unchanged.
     */
    public ThemedScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, LinearLayout buttonContainer, Guideline topGuideline, Guideline bottomGuideline, ContentView contentView, ConstraintLayout topContainer, ConstraintLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.contentView = contentView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }

    public abstract void setViewModel(@Nullable ThemeSetting viewModel);

}
