/*
 * Wires the send button of the broadcast conversation layout to the fragment, on top of the base
 * bindings, and undoes that wiring on unbind. The constructor looks up the required view and
 * installs a click listener built from this binding and the fragment.
 */
package com.ralvetro.crypttalk.fragments.broadcastmessage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment_ViewBinding;

import app.ui.broadcast.wiring.SendButtonClickListener;

public class BroadcastMessageFragment_ViewBinding extends BaseConversationFragment_ViewBinding
{
    public BroadcastMessageFragment target;

    public View sendMessageView;

    @UiThread
    public BroadcastMessageFragment_ViewBinding(BroadcastMessageFragment target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onSendButtonPressed'");
        sendMessageView = view;
        view.setOnClickListener(new SendButtonClickListener(this, target));
    }

    @Override
    public void unbind()
    {
        // Clearing target first makes a second unbind throw. The send listener is removed before
        // the base class unbinds its own views.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.sendMessageView.setOnClickListener(null);
        this.sendMessageView = null;

        super.unbind();
    }
}
