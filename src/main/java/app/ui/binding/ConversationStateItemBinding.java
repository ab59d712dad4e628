/*
 * Declares the binding for the conversation state item layout, which exposes no child views and
 * carries a bindable MessageStatusViewModel. The static inflate methods load
 * R.layout.conversation_state_item through ViewDataBinding, the shorter one supplying the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

public abstract class ConversationStateItemBinding extends ViewDataBinding {
    @Bindable
    public app.model2.MessageStatusViewModel mViewModel;

    /**
     * Only a local field count is passed, as this binding exposes no child view fields.
     */
    public ConversationStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable app.model2.MessageStatusViewModel viewModel);

    @NonNull
    public static ConversationStateItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConversationStateItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConversationStateItemBinding>inflateInternal(inflater, R.layout.conversation_state_item, root, attachToRoot, component);
    }
}
