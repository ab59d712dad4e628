/*
 * Declares the binding type for the contact search row layout. It holds the bound ContactViewModel
 * and exposes the action button handed in by a subclass constructor; setViewModel is left to that
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public abstract class ContactSearchItemBinding extends ViewDataBinding {

    @Bindable
    public app.model2.ContactViewModel mViewModel;
    @NonNull
    public final android.widget.ImageButton actionButton;

    public ContactSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static ContactSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.contact_search_item and returns the binding the library attaches to
        // it; root and attachToRoot behave as in LayoutInflater.
        return ViewDataBinding.<ContactSearchItemBinding>inflateInternal(inflater, R.layout.contact_search_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable app.model2.ContactViewModel ViewModel);

}
