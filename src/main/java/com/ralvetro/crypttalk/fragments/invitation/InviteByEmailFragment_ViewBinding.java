/*
 * Ties InviteByEmailFragment to its inflated layout. The constructor writes the email layout, main
 * view, email field and language spinner into the fragment, then hooks the invite button to an
 * InviteByEmailConnectListener holding this binding and the fragment. unbind nulls those fields
 * and detaches the listener; it may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.ralvetro.crypttalk.fragments.invitation;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.google.android.material.textfield.TextInputLayout;

import app.invitation.ui.InviteByEmailConnectListener;

public class InviteByEmailFragment_ViewBinding implements Unbinder {
  public InviteByEmailFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  public View inviteButton;

  @UiThread
  public InviteByEmailFragment_ViewBinding(final InviteByEmailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type.
    target.emailAddressLayout = Utils.findRequiredViewAsType(source, R.id.email_address_layout, "field 'emailAddressLayout'", TextInputLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", ConstraintLayout.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'languageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onConnectPressed'");
    inviteButton = view;
    view.setOnClickListener(new InviteByEmailConnectListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteByEmailFragment target = this.target;
    // target serves as the bound flag, so a repeated unbind is caught before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddressLayout = null;
    target.mainView = null;
    target.emailAddress = null;
    target.languageSpinner = null;

    // Detaching the listener drops its references to the binding and the fragment.
    inviteButton.setOnClickListener(null);
    inviteButton = null;
  }
}
