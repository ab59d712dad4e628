/*
 * Connects an ActivationCodeFragment to its inflated layout. The constructor looks up the edit
 * text, content view and Next button, stores them in the fragment's fields, and attaches click
 * listeners for Next and Resend; unbind reverses each of these steps. This is the Unbinder the
 * fragment keeps from ButterKnife.bind and calls in onDestroyView.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;

import app.enrollment.ui.ActivationCodeNextClickListener;
import app.enrollment.ui.ActivationCodeResendClickListener;

public class ActivationCodeFragment_ViewBinding implements Unbinder {
  public ActivationCodeFragment target;

  public View viewNext;

  public View viewResend;

  @UiThread
  public ActivationCodeFragment_ViewBinding(final ActivationCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id, so a layout
    // change surfaces at bind time rather than as a later null.
    target.activationCodeView = Utils.findRequiredViewAsType(source, R.id.edit_activation_code, "field 'activationCodeView'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ContentView.class);
    view = Utils.findRequiredView(source, R.id.btn_activation_code_next, "field 'nextBtn' and method 'onNextPressed'");
    target.nextBtn = Utils.castView(view, R.id.btn_activation_code_next, "field 'nextBtn'", Button.class);
    viewNext = view;
    view.setOnClickListener(new ActivationCodeNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_activation_code_resend, "method 'onResendPressed'");
    viewResend = view;
    view.setOnClickListener(new ActivationCodeResendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationCodeFragment target = this.target;
    // A second unbind throws; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activationCodeView = null;
    target.contentView = null;
    target.nextBtn = null;

    // Detaching the listeners stops clicks on the still-existing views from reaching the fragment
    // after unbinding.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
  }
}
