/*
 * Attaches RootDeclinedFragment's back button to onDeclineTap and removes that listener in unbind,
 * which may run only once. The fragment keeps this binding as its unbinder and releases it in
 * onDestroyView.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.RootDeclinedClickListener;

public class RootDeclinedFragment_ViewBinding implements Unbinder {
  public RootDeclinedFragment target;

  public View viewBack;

  @UiThread
  public RootDeclinedFragment_ViewBinding(final RootDeclinedFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onDeclineTap if btn_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onDeclineTap'");
    viewBack = view;
    view.setOnClickListener(new RootDeclinedClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RootDeclinedFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
