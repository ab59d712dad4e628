/*
 * Connects RegistrationEmailFragment's view fields and next button to the inflated layout, and
 * releases them on unbind. The constructor assigns the five view fields of the fragment by id and
 * type. It then finds the next button, keeps it in nextView and sets a click listener built from
 * this binding and the target. unbind nulls those fields and the listener, so the fragment keeps
 * no views after its view is destroyed, and it may run only once.
 */
package com.ralvetro.crypttalk.fragments.enrollment.lite;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.google.android.material.textfield.TextInputLayout;

import app.enrollment.listeners.RegistrationEmailClickListener;

public class RegistrationEmailFragment_ViewBinding implements Unbinder {
  public RegistrationEmailFragment target;

  public View nextView;

  @UiThread
  public RegistrationEmailFragment_ViewBinding(final RegistrationEmailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up an id and casts the view to the given class. It fails
    // with the quoted field name if the view is missing or has another type.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", ConstraintLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'emailLayout'", TextInputLayout.class);
    target.confirmEmailLayout = Utils.findRequiredViewAsType(source, R.id.layout_confirm_email, "field 'confirmEmailLayout'", TextInputLayout.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailView'", EditText.class);
    target.confirmEmailView = Utils.findRequiredViewAsType(source, R.id.edit_confirm_email, "field 'confirmEmailView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_registration_next, "method 'onNextPressed'");
    nextView = view;
    // The click listener receives both this binding and the fragment. Only the button reference is
    // kept here, so unbind can detach the listener later.
    view.setOnClickListener(new RegistrationEmailClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is set
    // to null, which marks the binding as released.
    RegistrationEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, onNextPressed would hit null views if it ran, which is why the
    // click listener is removed just below.
    target.mainView = null;
    target.emailLayout = null;
    target.confirmEmailLayout = null;
    target.emailView = null;
    target.confirmEmailView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
