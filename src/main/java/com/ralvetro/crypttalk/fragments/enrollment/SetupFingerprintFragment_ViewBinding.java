/*
 * Binds SetupFingerprintFragment's two buttons. The constructor finds each required view, casts it
 * to Button, stores it on the fragment and installs a click listener, and keeps the raw views so
 * unbind can clear those listeners. unbind may run only once; a second call throws.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.FingerprintNotNowClickListener;
import app.enrollment.ui.FingerprintYesClickListener;

/**
 * Looks up SetupFingerprintFragment's buttons and wires them. unbind undoes both.
 */
public class SetupFingerprintFragment_ViewBinding implements Unbinder {
  public SetupFingerprintFragment target;

  public View viewNotNow;

  public View viewYes;

  @UiThread
  public SetupFingerprintFragment_ViewBinding(final SetupFingerprintFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_notnow is missing from the layout; the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_notnow, "field 'notNowBtn' and method 'onNotNowTap'");
    target.notNowBtn = Utils.castView(view, R.id.btn_notnow, "field 'notNowBtn'", Button.class);
    viewNotNow = view;
    view.setOnClickListener(new FingerprintNotNowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'yesBtn' and method 'onYesTap'");
    target.yesBtn = Utils.castView(view, R.id.btn_yes, "field 'yesBtn'", Button.class);
    viewYes = view;
    view.setOnClickListener(new FingerprintYesClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupFingerprintFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields are, so a repeated unbind
    // throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notNowBtn = null;
    target.yesBtn = null;

    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
