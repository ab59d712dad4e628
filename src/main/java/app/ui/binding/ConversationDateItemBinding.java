/*
 * Declares the binding type for the conversation date row layout. It holds a DateSeparatorItem in
 * a bindable field, declares no view fields and leaves setViewModel to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.DateSeparatorItem;

public abstract class ConversationDateItemBinding extends ViewDataBinding {

    @Bindable
    public DateSeparatorItem mViewModel;

    public ConversationDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ConversationDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConversationDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.conversation_date_item and returns the binding attached to it.
        return ViewDataBinding.<ConversationDateItemBinding>inflateInternal(inflater, R.layout.conversation_date_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable DateSeparatorItem ViewModel);

}
