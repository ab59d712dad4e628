/*
 * Links the welcome layout's next button to WelcomeFragment and removes that link on unbind. The
 * constructor finds the button, stores it in nextView and sets a click listener built from this
 * binding and the target. unbind clears the listener and both references, and it may be called
 * only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.WelcomeNextClickListener;

public class WelcomeFragment_ViewBinding implements Unbinder {
  public WelcomeFragment target;

  public View nextView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails and the description string names what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_welcome_next, "method 'onNextTap'");
    nextView = view;
    view.setOnClickListener(new WelcomeNextClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is the marker that the bindings are still live. It is nulled next, so a repeated
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
