/*
 * Connects ConversationFragment to its inflated view. It fills readOnlyContainer and
 * editContainer, and routes clicks on the send button through SendButtonClickListener. unbind
 * clears the fragment reference first, so a second unbind throws IllegalStateException.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.message.listeners.SendButtonClickListener;

public class ConversationFragment_ViewBinding extends BaseConversationFragment_ViewBinding {
    public View sendButton;
    public ConversationFragment fragment;

    @UiThread
    public ConversationFragment_ViewBinding(ConversationFragment frag, View source) {
        super(frag, source);
        this.fragment = frag;
        // Each lookup throws if the view with that id is missing from source.
        frag.readOnlyContainer = Utils.findRequiredViewAsType(source, R.id.read_only_text, "field 'readOnlyContainer'", TextView.class);
        frag.editContainer = Utils.findRequiredViewAsType(source, R.id.edit_controls, "field 'editContainer'", LinearLayout.class);
        sendButton = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onSendButtonPressed'");
        sendButton.setOnClickListener(new SendButtonClickListener(this, frag));
    }

    @Override
    public void unbind() {
        ConversationFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            fragment = null;
            target.readOnlyContainer = null;
            target.editContainer = null;
            // The click listener is removed before the button reference is dropped. The base class
            // then clears its own bindings.
            sendButton.setOnClickListener(null);
            sendButton = null;
            super.unbind();
        }
    }
}
