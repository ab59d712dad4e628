/*
 * Declares the binding type for the contact list row layout. It holds the bound ContactViewModel
 * in a bindable field and exposes the detail text, avatar image and menu layout as final views
 * handed in by a subclass constructor. Callers obtain an instance through inflate, and a concrete
 * subclass implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public abstract class ContactListItemBinding extends ViewDataBinding {

    @Bindable
    public app.model2.ContactViewModel mViewModel;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.LinearLayout menuLayout;

    public ContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView detailText, android.widget.ImageView avatarImage, android.widget.LinearLayout menuLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.menuLayout = menuLayout;
    }

    @NonNull
    public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.contact_list_item and returns the binding the library creates for it;
        // root and attachToRoot behave as in LayoutInflater.
        return ViewDataBinding.<ContactListItemBinding>inflateInternal(inflater, R.layout.contact_list_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable app.model2.ContactViewModel ViewModel);

}
