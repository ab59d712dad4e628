/*
 * Connects a search result row's add button to its holder and disconnects it later. The
 * constructor finds the required ImageButton under the row's root and stores it in addContactBtn,
 * and unbind nulls that field and the stored target.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class ContactSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ContactSearchAdapter.ViewHolder target;

  @UiThread
  public ContactSearchAdapter$ViewHolder_ViewBinding(ContactSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.addContactBtn = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'addContactBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addContactBtn = null;
  }
}
