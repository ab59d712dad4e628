/*
 * Abstract holder for an icon-and-label list item: the constructor stores the two views a subclass
 * passes in, and setViewModel, which takes the bindable IconItem, is left for that subclass to
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.IconItem;

public abstract class IconTextItemBinding extends ViewDataBinding  {

    @Bindable
    public IconItem mViewModel;

    public IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable IconItem viewModel) ;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
}
