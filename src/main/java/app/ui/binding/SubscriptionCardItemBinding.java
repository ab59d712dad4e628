/*
 * Provides a typed handle for the subscription card layout, inflated from
 * R.layout.subscription_card_item. It exposes the action button, a container layout, a background
 * layout and a duration text view, plus the SubscriptionItem the card shows. The subclass
 * implements setItem, stores the item and refreshes the card. The card's other bound views are
 * held only as fields of that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.SubscriptionItem;

public abstract class SubscriptionCardItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final TextView durationText;
    @Bindable
    public SubscriptionItem mItem;

    public SubscriptionCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, LinearLayout containerLayout, RelativeLayout backgroundLayout,
        TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.backgroundLayout = backgroundLayout;
        this.durationText = durationText;
    }

    /**
     * Implementations store the item and schedule a refresh of the card; null is accepted.
     */
    public abstract void setItem(@Nullable SubscriptionItem item);

    @NonNull
    public static SubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout resource is this type or a subclass
        // of it.
        return (SubscriptionCardItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subscription_card_item, root, attachToRoot, bindingComponent);
    }
}
