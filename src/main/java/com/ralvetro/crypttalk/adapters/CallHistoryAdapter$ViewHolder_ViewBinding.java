/*
 * Finds the popup-menu ImageView inside a call-history row and stores it on a
 * CallHistoryAdapter.ViewHolder, then clears that field again on unbind.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class CallHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CallHistoryAdapter.ViewHolder target;

  @UiThread
  public CallHistoryAdapter$ViewHolder_ViewBinding(CallHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not an ImageView, so a
    // layout change surfaces when the holder is first created.
    target.popupMenuBtn = Utils.findRequiredViewAsType(source, R.id.call_history_popup, "field 'popupMenuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupMenuBtn = null;
  }
}
