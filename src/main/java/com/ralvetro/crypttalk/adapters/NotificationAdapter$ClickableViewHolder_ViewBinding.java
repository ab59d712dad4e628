/*
 * Connects the accept and decline buttons of an actionable notification row to its holder, and
 * disconnects them later. The constructor finds both required buttons under the row's root. unbind
 * nulls both fields and the stored target.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class NotificationAdapter$ClickableViewHolder_ViewBinding implements Unbinder {
  public NotificationAdapter.ClickableViewHolder target;

  @UiThread
  public NotificationAdapter$ClickableViewHolder_ViewBinding(
      NotificationAdapter.ClickableViewHolder target, View source) {
    this.target = target;

    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'acceptBtn'", Button.class);
    target.declineBtn = Utils.findRequiredViewAsType(source, R.id.btn_decline, "field 'declineBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ClickableViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw here instead of touching an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptBtn = null;
    target.declineBtn = null;
  }
}
