/*
 * Declares the data-binding holder for a layout with two Guideline views, exposing them as final
 * fields alongside a bindable EventSummary view model whose setter a concrete subclass must
 * implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ConversationGuidelinesBinding extends ViewDataBinding {
    @Bindable
    public app.model2.EventSummary mViewModel;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline startGuideline;

    /**
     * Stores the two guidelines as given and passes the binding component, root view and local
     * field count straight to ViewDataBinding.
     */
    public ConversationGuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline endGuideline, Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
    }

    public abstract void setViewModel(@Nullable app.model2.EventSummary viewModel);
}
