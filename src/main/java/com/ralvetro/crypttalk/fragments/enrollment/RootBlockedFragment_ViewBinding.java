/*
 * Attaches RootBlockedFragment's back button to onBackTap and detaches it again in unbind, which
 * may run only once. The fragment keeps this binding as its unbinder and releases it in
 * onDestroyView.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.RootBlockedBackClickListener;

public class RootBlockedFragment_ViewBinding implements Unbinder {
  public RootBlockedFragment target;

  public View viewBack;

  @UiThread
  public RootBlockedFragment_ViewBinding(final RootBlockedFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onBackTap if the layout lacks btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackTap'");
    viewBack = view;
    view.setOnClickListener(new RootBlockedBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RootBlockedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
