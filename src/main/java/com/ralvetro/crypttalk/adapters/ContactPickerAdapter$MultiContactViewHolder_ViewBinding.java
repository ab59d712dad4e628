/*
 * Connects a multi-select contact row's checkbox to its holder, then disconnects it.
 * ButterKnife.bind in the holder's constructor reaches this class by name. The constructor finds
 * the required checkbox under the row's root view and stores it in checkBox, and unbind nulls that
 * field and the stored target.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class ContactPickerAdapter$MultiContactViewHolder_ViewBinding implements Unbinder {
  public ContactPickerAdapter.MultiContactViewHolder target;

  @UiThread
  public ContactPickerAdapter$MultiContactViewHolder_ViewBinding(
      ContactPickerAdapter.MultiContactViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPickerAdapter.MultiContactViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here, so each binder can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
