/*
 * Holds the name text and avatar image of a single contact picker row with its bindable
 * ContactViewModel, and inflates the row from R.layout.single_contact_picker_item. The subclass
 * implements setViewModel and does the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.ContactViewModel;

import com.ralvetro.crypttalk.R;

public abstract class SingleContactPickerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Set only through setViewModel, which also registers for its changes; may be null.
   */
  @Bindable
  public ContactViewModel mViewModel;

  public SingleContactPickerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
  }

  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @NonNull
  public static SingleContactPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleContactPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns its binding, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<SingleContactPickerItemBinding>inflateInternal(inflater, R.layout.single_contact_picker_item, root, attachToRoot, component);
  }
}
