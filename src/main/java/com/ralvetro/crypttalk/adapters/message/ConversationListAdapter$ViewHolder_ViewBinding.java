/*
 * Binds a conversation list row's popup menu icon to its holder field by id and clears it on
 * unbind. A second unbind throws because the stored target is already null.
 */
package com.ralvetro.crypttalk.adapters.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class ConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConversationListAdapter.ViewHolder target;

  @UiThread
  public ConversationListAdapter$ViewHolder_ViewBinding(ConversationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if message_popup is missing under source or is not an ImageView.
    target.popupMenuBtn = Utils.findRequiredViewAsType(source, R.id.message_popup, "field 'popupMenuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.popupMenuBtn = null;
  }
}
