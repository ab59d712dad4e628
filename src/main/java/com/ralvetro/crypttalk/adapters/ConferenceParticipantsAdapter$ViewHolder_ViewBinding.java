/*
 * Finds the contact_popup ImageView in a conference-participant row and assigns it to
 * ConferenceParticipantsAdapter.ViewHolder.popupMenuBtn, releasing it again on unbind.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class ConferenceParticipantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConferenceParticipantsAdapter.ViewHolder target;

  @UiThread
  public ConferenceParticipantsAdapter$ViewHolder_ViewBinding(
      ConferenceParticipantsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no contact_popup view or that view is not an ImageView, so the error
    // appears when the holder is created.
    target.popupMenuBtn = Utils.findRequiredViewAsType(source, R.id.contact_popup, "field 'popupMenuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceParticipantsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupMenuBtn = null;
  }
}
