/*
 * ButterKnife binding for SetupPasscodeDescriptionFragment. It looks up the next button, keeps it
 * in viewNext and sets a listener made from the binding and the fragment. unbind clears both and
 * may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.PasscodeDescriptionButtonListener;

/**
 * Wires SetupPasscodeDescriptionFragment's next button.
 */
public class SetupPasscodeDescriptionFragment_ViewBinding implements Unbinder {
  public SetupPasscodeDescriptionFragment target;

  public View viewNext;

  @UiThread
  public SetupPasscodeDescriptionFragment_ViewBinding(final SetupPasscodeDescriptionFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message names onButtonPressed.
    view = Utils.findRequiredView(source, R.id.btn_passcode_description_next, "method 'onButtonPressed'");
    viewNext = view;
    view.setOnClickListener(new PasscodeDescriptionButtonListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupPasscodeDescriptionFragment target = this.target;
    // Nulling target first makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the listener, so a later click on the old view no longer reaches the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
