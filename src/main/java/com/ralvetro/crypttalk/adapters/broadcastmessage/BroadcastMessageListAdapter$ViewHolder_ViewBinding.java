/*
 * Connects a BroadcastMessageListAdapter.ViewHolder to the popup-menu image under its row view and
 * clears it again on unbind, which may run only once per instance.
 */
package com.ralvetro.crypttalk.adapters.broadcastmessage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class BroadcastMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BroadcastMessageListAdapter.ViewHolder target;

  @UiThread
  public BroadcastMessageListAdapter$ViewHolder_ViewBinding(BroadcastMessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no view with this id, so every constructed holder has its
    // popup button.
    target.popupMenuBtn = Utils.findRequiredViewAsType(source, R.id.item_popup, "field 'popupMenuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastMessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupMenuBtn = null;
  }
}
