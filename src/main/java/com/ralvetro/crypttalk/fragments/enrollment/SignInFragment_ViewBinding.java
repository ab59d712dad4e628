/*
 * ButterKnife binding for SignInFragment. It writes the two inputs and the sign-in button into the
 * fragment's fields and gives the button a click listener made from this binding and the fragment.
 * unbind clears the fields and the listener and throws when called a second time.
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

import app.enrollment.ui.SignInClickListener;

/**
 * Looks up SignInFragment's inputs and wires its sign-in button. unbind undoes both.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  public SignInFragment target;

  public View viewSignIn;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.emailView = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailView'", EditText.class);
    target.domainView = Utils.findRequiredViewAsType(source, R.id.edit_domain, "field 'domainView'", EditText.class);
    // The button is looked up once and serves both as the field and as the click target, so a
    // missing id produces an error message that names both.
    view = Utils.findRequiredView(source, R.id.btn_signin_next, "field 'signInBtn' and method 'onSignInPressed'");
    // castView throws if the view under this id is not a Button.
    target.signInBtn = Utils.castView(view, R.id.btn_signin_next, "field 'signInBtn'", Button.class);
    // Kept separately from the fragment's field, so unbind can still remove the listener after
    // clearing signInBtn.
    viewSignIn = view;
    view.setOnClickListener(new SignInClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's three view fields stay null until the next onCreateView binds
    // again.
    target.emailView = null;
    target.domainView = null;
    target.signInBtn = null;

    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
  }
}
