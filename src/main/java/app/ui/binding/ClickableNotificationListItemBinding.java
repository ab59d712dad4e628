/*
 * Declares the view references and the bindable ChatNotificationItem for the clickable
 * notification row layout, together with static inflate helpers. The views are handed in through
 * the constructor after the layout has been mapped. setNotificationItem is left abstract for a
 * subclass that stores the item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.ChatNotificationItem;

import com.ralvetro.crypttalk.R;

public abstract class ClickableNotificationListItemBinding extends ViewDataBinding {

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final TextView messageText;

    /**
     * Holds the item last given to setNotificationItem; until then it is null.
     */
    @Bindable
    public ChatNotificationItem mNotificationItem;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout textContainer;

    public ClickableNotificationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button acceptButton, Button declineButton, TextView titleText, LinearLayout textContainer,
        TextView messageText) {
        // Passes the count of observed fields to the base class; the views are stored as received.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.titleText = titleText;
        this.textContainer = textContainer;
        this.messageText = messageText;
    }

    public abstract void setNotificationItem(@Nullable ChatNotificationItem notificationItem);

    @NonNull
    public static ClickableNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, then inflates through the
        // overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClickableNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates clickable_notification_list_item and returns its binding; the view is attached
        // to root only when attachToRoot is true.
        return ViewDataBinding.<ClickableNotificationListItemBinding>inflateInternal(inflater, R.layout.clickable_notification_list_item, root, attachToRoot, bindingComponent);
    }
}
