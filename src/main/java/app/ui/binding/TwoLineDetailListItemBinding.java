/*
 * Declares the binding type for the two-line detail row layout. It holds an InputFieldViewModel in
 * a bindable field, exposes no views and leaves setViewModel to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public abstract class TwoLineDetailListItemBinding extends ViewDataBinding {

    @Bindable
    public app.model2.InputFieldViewModel mViewModel;

    public TwoLineDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TwoLineDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.two_line_detail_list_item and returns the binding attached to it.
        return ViewDataBinding.<TwoLineDetailListItemBinding>inflateInternal(inflater, R.layout.two_line_detail_list_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable app.model2.InputFieldViewModel ViewModel);

}
