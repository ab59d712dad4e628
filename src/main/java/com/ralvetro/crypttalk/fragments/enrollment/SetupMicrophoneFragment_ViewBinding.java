/*
 * ButterKnife binding for SetupMicrophoneFragment. The constructor finds the ok button and gives
 * it a click listener built from this binding and the fragment. unbind removes that listener and
 * may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.MicrophoneOkClickListener;

/**
 * Wires SetupMicrophoneFragment's ok button.
 */
public class SetupMicrophoneFragment_ViewBinding implements Unbinder {
  public SetupMicrophoneFragment target;

  public View viewOk;

  @UiThread
  public SetupMicrophoneFragment_ViewBinding(final SetupMicrophoneFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onOkTap if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_microphone_ok, "method 'onOkTap'");
    viewOk = view;
    view.setOnClickListener(new MicrophoneOkClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupMicrophoneFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
