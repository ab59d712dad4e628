/*
 * Wires RootDetectedFragment's accept and decline buttons to onAcceptTap and onDeclineTap, and
 * keeps both views so unbind can remove their listeners. Both buttons must be present in the
 * layout, and unbind may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.RootDetectedAcceptClickListener;
import app.enrollment.ui.RootDetectedDeclineClickListener;

public class RootDetectedFragment_ViewBinding implements Unbinder {
  public RootDetectedFragment target;

  public View viewAccept;

  public View viewDecline;

  @UiThread
  public RootDetectedFragment_ViewBinding(final RootDetectedFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming its handler, if the id is missing, so neither button is
    // left unwired silently.
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptTap'");
    viewAccept = view;
    view.setOnClickListener(new RootDetectedAcceptClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_decline, "method 'onDeclineTap'");
    viewDecline = view;
    view.setOnClickListener(new RootDetectedDeclineClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RootDetectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching released views.
    this.target = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewDecline.setOnClickListener(null);
    viewDecline = null;
  }
}
