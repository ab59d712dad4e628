/*
 * Connects RegistrationNameFragment's view fields and next button to the inflated layout, and
 * releases them on unbind. The constructor assigns the main view, the two input layouts and the
 * two text fields by id and type. It then finds the next button, stores it and gives it a click
 * listener built from this binding and the target. unbind clears the fragment's view fields and
 * the button's listener, and a second call throws.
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

import app.enrollment.listeners.RegistrationNameClickListener;

public class RegistrationNameFragment_ViewBinding implements Unbinder {
  public RegistrationNameFragment target;

  public View nextView;

  @UiThread
  public RegistrationNameFragment_ViewBinding(final RegistrationNameFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view is of the stated class. The
    // quoted field name is used in the failure message.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", ConstraintLayout.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_first_name, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'lastNameLayout'", TextInputLayout.class);
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.edit_first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.edit_last_name, "field 'lastNameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_registration_next, "method 'onNextPressed'");
    nextView = view;
    // Only nextView is kept from the button lookup. It is needed later so unbind can remove this
    // listener.
    view.setOnClickListener(new RegistrationNameClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment fields be cleared after this.target has been nulled to mark
    // the binding as released.
    RegistrationNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no views from the destroyed layout.
    target.mainView = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.firstNameView = null;
    target.lastNameView = null;

    // The click listener is removed so a tap after unbind cannot reach the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
