/*
 * Links the thank-you layout's next button to ThankYouFragment and undoes that link on unbind. The
 * constructor finds the button, keeps it in nextView and installs a click listener built from this
 * binding and the target. unbind clears both references and may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.enrollment.ui.ThankYouNextClickListener;

public class ThankYouFragment_ViewBinding implements Unbinder {
  public ThankYouFragment target;

  public View nextView;

  @UiThread
  public ThankYouFragment_ViewBinding(final ThankYouFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_thank_you_next, "method 'onNextTap'");
    nextView = view;
    view.setOnClickListener(new ThankYouNextClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled just below, so a second unbind call fails here instead of touching a
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
