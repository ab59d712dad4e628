/*
 * Provides a typed handle for the call history row layout, inflated from
 * R.layout.call_history_list_item. It exposes nine views as fields: an avatar and two icons, name,
 * duration, date and count text, the call row layout and an action layout. It also holds the
 * CallHistoryItemModel the row shows. Storing that model and refreshing the views are left to a
 * subclass through setItem, so code that holds this type can set the model without knowing how
 * each view is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.CallHistoryItemModel;

public abstract class CallHistoryListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout callLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView directionIcon;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView countText;
    @Bindable
    public CallHistoryItemModel mItem;

    /**
     * Each view parameter is stored in the field of the same name. The local field count goes to
     * the base class, which uses it for the number of observed objects.
     */
    public CallHistoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, TextView nameText, RelativeLayout callLayout, TextView durationText,
        TextView dateText, ImageView directionIcon, ImageView typeIcon,
        LinearLayout actionLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.callLayout = callLayout;
        this.durationText = durationText;
        this.dateText = dateText;
        this.directionIcon = directionIcon;
        this.typeIcon = typeIcon;
        this.actionLayout = actionLayout;
        this.countText = countText;
    }

    /**
     * Implementations store the model and schedule a refresh of the row; null is accepted.
     */
    public abstract void setItem(@Nullable CallHistoryItemModel item);

    @NonNull
    public static CallHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so the deprecated overload is only needed when a
        // specific component must be supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CallHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates the call history row layout. The cast assumes the binding built for that layout
        // is this type or a subclass of it.
        return (CallHistoryListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.call_history_list_item, root, attachToRoot, bindingComponent);
    }
}
