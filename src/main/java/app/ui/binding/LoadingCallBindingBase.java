/*
 * Declares an animation view, its layout and a call-details layout as final fields, plus a
 * bindable CallControlViewModel slot, for a concrete ViewDataBinding to fill. The constructor
 * forwards the binding component, root and local field count, then stores the three views exactly
 * as passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.viewmodel.CallControlViewModel;

public abstract class LoadingCallBindingBase extends ViewDataBinding {
    @NonNull
    public final com.ralvetro.crypttalk.views.LoadingAnimationView animationView;
    @NonNull
    public final ConstraintLayout animationLayout;
    @NonNull
    public final ConstraintLayout callDetailsLayout;

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    @Bindable
    public CallControlViewModel mViewModel;

    public LoadingCallBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvetro.crypttalk.views.LoadingAnimationView animationView
        , ConstraintLayout animationLayout
        , ConstraintLayout callDetailsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.animationLayout = animationLayout;
        this.callDetailsLayout = callDetailsLayout;
    }
    /**
     * The subclass implements how a model, possibly null, is stored and applied.
     */
    public abstract void setViewModel(@Nullable CallControlViewModel viewModel);
}
