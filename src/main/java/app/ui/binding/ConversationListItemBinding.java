/*
 * Declares the binding for the conversation list item layout. It holds the chat name and message
 * text views, an icon, a popup layout and a bindable ConversationListItemViewModel, and offers
 * static inflate methods. Callers normally use the three-argument inflate, which forwards to the
 * four-argument one with the default binding component. That one asks ViewDataBinding to inflate
 * R.layout.conversation_list_item and return the matching generated binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.conversation.ConversationListItemViewModel;

public abstract class ConversationListItemBinding extends ViewDataBinding {
    @Bindable
    public ConversationListItemViewModel mViewModel;

    @NonNull
    public final TextView chatNameText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout messagePopup;

    @NonNull
    public final TextView messageText;

    public ConversationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView chatNameText, ImageView iconView, LinearLayout messagePopup,
        TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatNameText = chatNameText;
        this.iconView = iconView;
        this.messagePopup = messagePopup;
        this.messageText = messageText;
    }

    /**
     * In the shown implementation this registers for the model's property changes and schedules a
     * rebind; a null model makes the text views show null text.
     */
    public abstract void setViewModel(@Nullable ConversationListItemViewModel viewModel);

    @NonNull
    public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ConversationListItemBinding>inflateInternal(inflater, R.layout.conversation_list_item, root, attachToRoot, component);
    }
}
