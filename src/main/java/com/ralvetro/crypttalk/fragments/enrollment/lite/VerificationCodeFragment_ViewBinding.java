/*
 * Connects VerificationCodeFragment's code field, next button and content view, and the resend
 * button, to the inflated layout, and releases them on unbind. The next button is kept both as the
 * fragment's nextBtn field and as nextView with a click listener. The resend button gets only a
 * listener, kept through resendView. unbind nulls the three fragment fields and detaches both
 * listeners, and it may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment.lite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;

import app.enrollment.listeners.VerificationNextClickListener;
import app.enrollment.listeners.VerificationResendClickListener;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  public VerificationCodeFragment target;

  public View nextView;

  public View resendView;

  @UiThread
  public VerificationCodeFragment_ViewBinding(final VerificationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'verificationCodeView'", EditText.class);
    // One lookup serves both the nextBtn field and the click handler. castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_verification_code_next, "field 'nextBtn' and method 'onNextPressed'");
    target.nextBtn = Utils.castView(view, R.id.btn_verification_code_next, "field 'nextBtn'", Button.class);
    nextView = view;
    // Each button's listener is built from this binding and the fragment. The view is stored first
    // so unbind can detach the listener.
    view.setOnClickListener(new VerificationNextClickListener(this, target));
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ContentView.class);
    // The resend button is not a field on the fragment. Only this binding keeps it, through
    // resendView.
    view = Utils.findRequiredView(source, R.id.btn_verification_code_resend, "method 'onResendPressed'");
    resendView = view;
    view.setOnClickListener(new VerificationResendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment fields be cleared after this.target is nulled, and the nulled
    // target makes a repeated unbind throw.
    VerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // nextBtn is cleared here, and its listener is removed separately through nextView below.
    target.verificationCodeView = null;
    target.nextBtn = null;
    target.contentView = null;

    nextView.setOnClickListener(null);
    nextView = null;
    // The resend listener is detached too, so neither button can reach the fragment after unbind.
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
