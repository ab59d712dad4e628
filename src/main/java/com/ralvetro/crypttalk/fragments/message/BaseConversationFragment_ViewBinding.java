/*
 * Ties BaseConversationFragment to its inflated layout. The constructor writes the message field,
 * send button, file option button and character counter into the fragment. It hooks the file
 * option button to a FileOptionClickListener holding this binding and the fragment. unbind nulls
 * those fields and detaches the listener; it may run only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.AnimatedButton;

import app.message.listeners.FileOptionClickListener;

public class BaseConversationFragment_ViewBinding implements Unbinder {
  public BaseConversationFragment target;

  /**
   * The file option view, kept so that unbind can remove its click listener.
   */
  public View fileOptionView;

  @UiThread
  public BaseConversationFragment_ViewBinding(final BaseConversationFragment target,
      View source) {
    this.target = target;

    View view;
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'messageEditText'", EditText.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'sendButton'", AnimatedButton.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_file_option, "field 'fileOptionButton' and method 'onFileOptionPressed'");
    // The cast fails at bind time if the view with that id is not a Button.
    target.fileOptionButton = Utils.castView(view, R.id.btn_file_option, "field 'fileOptionButton'", Button.class);
    fileOptionView = view;
    view.setOnClickListener(new FileOptionClickListener(this, target));
    // The counter is also required; a layout without it fails here.
    target.charCounter = Utils.findRequiredViewAsType(source, R.id.char_counter, "field 'charCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConversationFragment target = this.target;
    // target works as the bound flag, so a repeated unbind is caught before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageEditText = null;
    target.sendButton = null;
    target.fileOptionButton = null;
    target.charCounter = null;

    // Detaching the listener drops its references to the binding and the fragment.
    fileOptionView.setOnClickListener(null);
    fileOptionView = null;
  }
}
