/*
 * Ties ConnectWithCodeFragment to its inflated layout. The constructor looks up required views by
 * id, writes the code field and the content view into the fragment, and hooks the connect and
 * regenerate buttons to click listeners that hold both this binding and the fragment. unbind
 * reverses all of this and may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.ralvetro.crypttalk.fragments.invitation;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.ContentView;

import app.invitation.ui.ConnectClickListener;
import app.invitation.ui.RegenerateClickListener;

public class ConnectWithCodeFragment_ViewBinding implements Unbinder {
  public ConnectWithCodeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View connectButton;

  public View regenerateButton;

  @UiThread
  public ConnectWithCodeFragment_ViewBinding(final ConnectWithCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, at bind time, instead of later when the
    // field is used.
    target.invitationCodeView = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCodeView'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ContentView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onConnectPressed'");
    connectButton = view;
    view.setOnClickListener(new ConnectClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_regenerate, "method 'onRegeneratePressed'");
    regenerateButton = view;
    view.setOnClickListener(new RegenerateClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectWithCodeFragment target = this.target;
    // target doubles as the "still bound" flag, so it is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationCodeView = null;
    target.contentView = null;

    // Removing the listeners drops their references to this binding and the fragment.
    connectButton.setOnClickListener(null);
    connectButton = null;
    regenerateButton.setOnClickListener(null);
    regenerateButton = null;
  }
}
