/*
 * Fills the history fragment's emptyListLayout field from the inflated view tree and sets it back
 * to null on unbind. Unbinding is allowed once; a second call throws.
 */
package com.ralvetro.crypttalk.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.EmptyListView;

public class CallHistoryFragment_ViewBinding implements Unbinder {
  public CallHistoryFragment target;

  @UiThread
  public CallHistoryFragment_ViewBinding(CallHistoryFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an EmptyListView.
    target.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's target first makes a repeated unbind fail rather than run twice.
    this.target = null;

    target.emptyListLayout = null;
  }
}
