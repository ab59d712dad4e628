/*
 * Connects a SubscriptionAdapter.CardViewHolder to the card button and price text under a row's
 * root view by storing both on the holder. unbind nulls those fields and its own target, so each
 * instance can be unbound only once.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

public class SubscriptionAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public SubscriptionAdapter.CardViewHolder target;

  @UiThread
  public SubscriptionAdapter$CardViewHolder_ViewBinding(SubscriptionAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the root view has no view with this id. The holder then fails when it
    // is built, not on first use.
    target.cardBtn = Utils.findRequiredViewAsType(source, R.id.card_btn, "field 'cardBtn'", Button.class);
    target.priceTw = Utils.findRequiredViewAsType(source, R.id.price_tw, "field 'priceTw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAdapter.CardViewHolder target = this.target;
    // A second unbind finds the target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBtn = null;
    target.priceTw = null;
  }
}
