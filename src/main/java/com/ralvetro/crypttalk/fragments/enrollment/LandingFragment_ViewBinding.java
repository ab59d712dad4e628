/*
 * Connects LandingFragment's buttons to its click handlers. Sign-in must be present in the layout,
 * while create-account is looked up with a plain findViewById and wired only if it is found.
 * unbind detaches whichever listeners were set and marks the binding as used.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.LandingButtonClickListener;
import app.enrollment.ui.LandingCreateAccountClickListener;

public class LandingFragment_ViewBinding implements Unbinder {
  public LandingFragment target;

  public View viewSignIn;

  public View viewCreateAccount;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_signin, "method 'onButtonPressed'");
    viewSignIn = view;
    view.setOnClickListener(new LandingButtonClickListener(this, target));
    // findViewById returns null when the layout lacks the button; viewCreateAccount then stays
    // null, which unbind checks.
    view = source.findViewById(R.id.btn_create_account);
    if (view != null) {
      viewCreateAccount = view;
      view.setOnClickListener(new LandingCreateAccountClickListener(this, target));
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    if (viewCreateAccount != null) {
      viewCreateAccount.setOnClickListener(null);
      viewCreateAccount = null;
    }
  }
}
