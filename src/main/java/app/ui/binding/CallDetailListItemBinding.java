/*
 * Provides a typed handle for the call detail row layout. It holds the four text views of that
 * layout and the CallHistoryItem the row shows, and leaves storing the item and refreshing the
 * views to a subclass through setItem. Callers create it with inflate, which inflates
 * R.layout.call_detail_list_item and returns the binding that the data binding library builds for
 * that layout.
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

import com.ralvetro.crypttalk.R;

import app.model2.CallHistoryItem;

public abstract class CallDetailListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationLabel;
    @NonNull
    public final TextView timeText;
    @Bindable
    public CallHistoryItem mItem;

    public CallDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, TextView durationLabel, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationLabel = durationLabel;
        this.timeText = timeText;
    }

    /**
     * Implementations store the item and schedule a refresh of the views; null is accepted.
     */
    public abstract void setItem(@Nullable CallHistoryItem item);

    @NonNull
    public static CallDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so callers only need the deprecated overload when
        // they must supply a specific one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CallDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout resource is this type or a subclass
        // of it.
        return (CallDetailListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.call_detail_list_item, root, attachToRoot, bindingComponent);
    }
}
