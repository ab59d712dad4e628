/*
 * Connects a SubscriptionAdapter.InfoViewHolder to the terms-and-conditions and privacy-policy
 * text views under a row's root view. unbind nulls both fields and the target, and a second call
 * throws.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class SubscriptionAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  public SubscriptionAdapter.InfoViewHolder target;

  @UiThread
  public SubscriptionAdapter$InfoViewHolder_ViewBinding(SubscriptionAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the root view has no view with that id, so a layout missing either
    // text view fails when the holder is built.
    target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditions'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsAndConditions = null;
    target.privacyPolicy = null;
  }
}
