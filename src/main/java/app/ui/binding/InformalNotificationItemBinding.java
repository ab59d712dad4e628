/*
 * Abstract base for a notification list item with a title text, a detail text and a container
 * around them. It stores the views a subclass passes in and exposes the bindable
 * CallNotificationItem through setViewModel, which subclasses implement. Both inflate methods end
 * in inflateInternal with the informal notification layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.CallNotificationItem;

public abstract class InformalNotificationItemBinding extends ViewDataBinding  {

    @Bindable
    public CallNotificationItem mViewModel;

    public InformalNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , LinearLayout textContainer
        , TextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.textContainer = textContainer;
        this.detailText = detailText;
    }
    @NonNull
    public static InformalNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom binding adapters come from that
        // default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InformalNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        // The result is typed through inflateInternal's generic parameter, so the layout's binding
        // must be this class or a subclass of it.
        return ViewDataBinding.<InformalNotificationItemBinding>inflateInternal(inflater, R.layout.informal_notification_list_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable CallNotificationItem viewModel) ;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView detailText;
}
