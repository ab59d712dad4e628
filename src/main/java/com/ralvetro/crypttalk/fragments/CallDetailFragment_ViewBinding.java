/*
 * Connects the call detail layout's message and call buttons to click listener objects that carry
 * both this binding and the fragment, and disconnects them on unbind. The binding keeps its own
 * references to both views so unbind can clear their listeners after the fragment is let go.
 * Unbinding is allowed once; a second call throws.
 */
package com.ralvetro.crypttalk.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import d.d.a.ui.CallDetailCallClickListener;
import d.d.a.ui.CallDetailMessageClickListener;

public class CallDetailFragment_ViewBinding implements Unbinder {
  public CallDetailFragment target;

  public View callFabView;
  public View messageFabView;

  @UiThread
  public CallDetailFragment_ViewBinding(final CallDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.message_fab, "method 'onMessageFabClick'");
    messageFabView = view;
    view.setOnClickListener(new CallDetailMessageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.call_fab, "method 'onCallFabClick'");
    callFabView = view;
    view.setOnClickListener(new CallDetailCallClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns any later unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching the fragment through the listener objects
    // after unbind.
    messageFabView.setOnClickListener(null);
    messageFabView = null;
    callFabView.setOnClickListener(null);
    callFabView = null;
  }
}
