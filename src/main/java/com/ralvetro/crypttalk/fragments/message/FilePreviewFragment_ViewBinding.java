/*
 * Binds the preview fragment's views to the inflated layout and wires its buttons. The constructor
 * looks up each required view, stores it in the fragment's field and attaches CancelClickListener
 * and SendClickListener, both given this binding and the fragment. unbind clears those fields and
 * listeners, and it may run once only.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.message.listeners.CancelClickListener;
import app.message.listeners.SendClickListener;

public class FilePreviewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public FilePreviewFragment target;

  public View cancelView;

  public View sendView;

  @UiThread
  public FilePreviewFragment_ViewBinding(final FilePreviewFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has the wrong type, so
    // a broken layout fails at bind time.
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'contentImage'", ImageView.class);
    target.contentFile = Utils.findRequiredViewAsType(source, R.id.content_file, "field 'contentFile'", ConstraintLayout.class);
    target.contentFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'contentFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onCancelTap'");
    target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'cancelButton'", Button.class);
    // Kept so unbind can remove the listener from the same view.
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'onSendTap'");
    target.sendButton = Utils.castView(view, R.id.btn_send, "field 'sendButton'", Button.class);
    sendView = view;
    view.setOnClickListener(new SendClickListener(
      this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    FilePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImage = null;
    target.contentFile = null;
    target.contentFileName = null;
    target.cancelButton = null;
    target.sendButton = null;

    // Removing the listeners stops the buttons from keeping this binding and the fragment
    // reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;

  }
}
