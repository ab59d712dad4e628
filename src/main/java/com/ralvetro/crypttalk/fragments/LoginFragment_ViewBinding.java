/*
 * Looks up the login layout's four views and stores them in the fragment's fields with type
 * checks, and attaches click listeners to the login button and the reset text. Each click listener
 * object holds both this binding and the fragment. The binding keeps its own references to the two
 * clickable views, so unbind can remove their listeners after the fragment fields are cleared.
 * Unbinding is allowed once; a second call throws.
 */
package com.ralvetro.crypttalk.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.LoadingBarAnimationView;

import d.d.a.ui.LoginButtonClickListener;
import d.d.a.ui.LoginResetClickListener;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  public View loginButtonView;
  public View resetView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception if the view is missing; castView then throws
    // if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'onButtonPressed'");
    target.loginButton = Utils.castView(view, R.id.btn_login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tw_reset_account, "field 'resetTextView' and method 'onResetPressed'");
    target.resetTextView = Utils.castView(view, R.id.tw_reset_account, "field 'resetTextView'", TextView.class);
    resetView = view;
    view.setOnClickListener(new LoginResetClickListener(this, target));
    // Combines lookup and type check for the views that need no click listener.
    target.barAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'barAnimationView'", LoadingBarAnimationView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that any second unbind throws.
    this.target = null;

    target.loginButton = null;
    target.resetTextView = null;
    target.barAnimationView = null;
    target.label = null;

    // The binding's own view references are what let it reach the clickable views after the
    // fragment fields were nulled.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
