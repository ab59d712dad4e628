/*
 * Abstract base for a contact picker row with a checkbox and a label. It keeps the views a
 * subclass hands in, declares setViewModel for a ContactViewModel, and provides inflate helpers
 * that route through inflateInternal with the multi-contact picker layout.
 * ContactPickerItemBinding extends it and adds the root and status views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.ContactViewModel;

public abstract class MultiContactPickerItemBinding extends ViewDataBinding  {

    @Bindable
    public ContactViewModel mViewModel;

    public MultiContactPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }
    @NonNull
    public static MultiContactPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overload supplies the default component, so both entry points build the
        // binding the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MultiContactPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        return ViewDataBinding.<MultiContactPickerItemBinding>inflateInternal(inflater, R.layout.multi_contact_picker_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable ContactViewModel viewModel) ;

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView label;
}
