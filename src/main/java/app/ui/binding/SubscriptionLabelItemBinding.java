/*
 * Declares the bindable HeaderItem for the subscription label layout and inflates
 * subscription_label_item. It holds no view fields of its own, and setSubscriptionLabel is left to
 * a subclass.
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

import app.model2.HeaderItem;

import com.ralvetro.crypttalk.R;

public abstract class SubscriptionLabelItemBinding extends ViewDataBinding {

    @Bindable
    public HeaderItem mSubscriptionLabel;

    public SubscriptionLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only the observed-field count is forwarded; there are no views to store here.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSubscriptionLabel(@Nullable HeaderItem subscriptionLabel);

    @NonNull
    public static SubscriptionLabelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubscriptionLabelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates subscription_label_item; the view is attached to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SubscriptionLabelItemBinding>inflateInternal(inflater, R.layout.subscription_label_item, root, attachToRoot, bindingComponent);
    }
}
