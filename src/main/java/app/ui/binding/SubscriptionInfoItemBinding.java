/*
 * Declares the three text views and the bindable DividerItem of the subscription info layout, and
 * inflates subscription_info_item through ViewDataBinding. Storing the DividerItem is left to a
 * subclass through setSubscriptionInfo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.DividerItem;

import com.ralvetro.crypttalk.R;

public abstract class SubscriptionInfoItemBinding extends ViewDataBinding {

    @Bindable
    public DividerItem mSubscriptionInfo;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView termsAndConditions;

    public SubscriptionInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView description, TextView termsAndConditions, TextView privacyPolicy) {
        // Stores the mapped views as given; in the parameter list the terms view comes before the
        // privacy policy view.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.termsAndConditions = termsAndConditions;
        this.privacyPolicy = privacyPolicy;
    }

    public abstract void setSubscriptionInfo(@Nullable DividerItem subscriptionInfo);

    @NonNull
    public static SubscriptionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubscriptionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates subscription_info_item; the view is attached to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SubscriptionInfoItemBinding>inflateInternal(inflater, R.layout.subscription_info_item, root, attachToRoot, bindingComponent);
    }
}
