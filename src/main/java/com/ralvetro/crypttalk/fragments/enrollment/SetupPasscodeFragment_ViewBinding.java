/*
 * ButterKnife binding for the passcode keypad. The constructor writes the header and passcode text
 * views straight into the fragment's public fields. It then finds each digit key and the delete
 * key, keeps each view in its own field and gives it a listener built from this binding and the
 * fragment. unbind runs once per binding: it nulls the fragment's text views and removes every key
 * listener. The fragment creates this binding in onCreateView through ButterKnife.bind and calls
 * unbind from onDestroyView.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.PasscodeDeleteClickListener;
import app.enrollment.ui.PasscodeDigitButtonListener;
import app.enrollment.ui.PasscodeDigitClickListener;
import app.enrollment.ui.PasscodeDigitEntryListener;
import app.enrollment.ui.PasscodeDigitInputListener;
import app.enrollment.ui.PasscodeDigitKeyListener;
import app.enrollment.ui.PasscodeDigitKeypadListener;
import app.enrollment.ui.PasscodeDigitPadListener;
import app.enrollment.ui.PasscodeDigitPressListener;
import app.enrollment.ui.PasscodeDigitSelectListener;
import app.enrollment.ui.PasscodeDigitTapListener;

/**
 * Looks up SetupPasscodeFragment's text views and wires the ten digit keys and the delete key.
 * unbind undoes both.
 */
public class SetupPasscodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  public SetupPasscodeFragment target;

  public View viewDigit0;

  public View viewDigit1;

  public View viewDigit2;

  public View viewDigit3;

  public View viewDigit4;

  public View viewDigit5;

  public View viewDigit6;

  public View viewDigit7;

  public View viewDigit8;

  public View viewDigit9;

  public View viewDel;

  @UiThread
  public SetupPasscodeFragment_ViewBinding(final SetupPasscodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and its
    // message names the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.text_passcode_header, "field 'headerView'", TextView.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.text_passcode, "field 'passcodeView'", TextView.class);
    // Every digit key gets a listener object of its own class, each constructed with the same two
    // arguments.
    view = Utils.findRequiredView(source, R.id.passcode_digit_0, "method 'onDigitClicked'");
    viewDigit0 = view;
    view.setOnClickListener(new PasscodeDigitButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_1, "method 'onDigitClicked'");
    viewDigit1 = view;
    view.setOnClickListener(new PasscodeDigitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_2, "method 'onDigitClicked'");
    viewDigit2 = view;
    view.setOnClickListener(new PasscodeDigitEntryListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_3, "method 'onDigitClicked'");
    viewDigit3 = view;
    view.setOnClickListener(new PasscodeDigitInputListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_4, "method 'onDigitClicked'");
    viewDigit4 = view;
    view.setOnClickListener(new PasscodeDigitKeyListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_5, "method 'onDigitClicked'");
    viewDigit5 = view;
    view.setOnClickListener(new PasscodeDigitKeypadListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_6, "method 'onDigitClicked'");
    viewDigit6 = view;
    view.setOnClickListener(new PasscodeDigitPadListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_7, "method 'onDigitClicked'");
    viewDigit7 = view;
    view.setOnClickListener(new PasscodeDigitPressListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_8, "method 'onDigitClicked'");
    viewDigit8 = view;
    view.setOnClickListener(new PasscodeDigitSelectListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_9, "method 'onDigitClicked'");
    viewDigit9 = view;
    view.setOnClickListener(new PasscodeDigitTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.passcode_digit_del, "method 'onDelClicked'");
    viewDel = view;
    view.setOnClickListener(new PasscodeDeleteClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of unbind can still
    // reach the fragment.
    SetupPasscodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's showProgress and showConfirmation find null views and skip
    // their view updates until onCreateView binds again.
    target.headerView = null;
    target.passcodeView = null;

    // Once the listeners are removed, a key press on the old view no longer reaches the fragment.
    viewDigit0.setOnClickListener(null);
    viewDigit0 = null;
    viewDigit1.setOnClickListener(null);
    viewDigit1 = null;
    viewDigit2.setOnClickListener(null);
    viewDigit2 = null;
    viewDigit3.setOnClickListener(null);
    viewDigit3 = null;
    viewDigit4.setOnClickListener(null);
    viewDigit4 = null;
    viewDigit5.setOnClickListener(null);
    viewDigit5 = null;
    viewDigit6.setOnClickListener(null);
    viewDigit6 = null;
    viewDigit7.setOnClickListener(null);
    viewDigit7 = null;
    viewDigit8.setOnClickListener(null);
    viewDigit8 = null;
    viewDigit9.setOnClickListener(null);
    viewDigit9 = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
