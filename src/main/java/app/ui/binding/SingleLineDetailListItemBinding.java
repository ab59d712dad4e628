/*
 * Provides a typed handle for a row with one detail text view, inflated from
 * R.layout.single_line_detail_list_item and tied to a TextItem. A subclass implements setItem to
 * store the item and push its text into detailText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.TextItem;

public abstract class SingleLineDetailListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView detailText;
    @Bindable
    public TextItem mItem;

    public SingleLineDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
    }

    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable TextItem item);

    @NonNull
    public static SingleLineDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SingleLineDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout resource is this type or a subclass
        // of it.
        return (SingleLineDetailListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.single_line_detail_list_item, root, attachToRoot, bindingComponent);
    }
}
