/*
 * Holds the name text, avatar image and menu layout of a broadcast message list row together with
 * its bindable ItemWrapper, and offers inflate helpers that build the row from
 * R.layout.broadcast_message_list_item. The subclass implements setViewModel and binds the name
 * text.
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

import app.ui.items.wrapper.ItemWrapper;

import com.ralvetro.crypttalk.R;

public abstract class BroadcastMessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout menuLayout;

  /**
   * Set only through setViewModel; null is allowed and binds a null name.
   */
  @Bindable
  public ItemWrapper mViewModel;

  public BroadcastMessageListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, ImageView avatarImage, LinearLayout menuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.menuLayout = menuLayout;
  }

  public abstract void setViewModel(@Nullable ItemWrapper viewModel);

  @NonNull
  public static BroadcastMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BroadcastMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<BroadcastMessageListItemBinding>inflateInternal(inflater, R.layout.broadcast_message_list_item, root, attachToRoot, component);
  }
}
