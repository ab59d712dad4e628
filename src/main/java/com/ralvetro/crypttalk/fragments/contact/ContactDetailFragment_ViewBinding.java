/*
 * Connects the contact detail layout's call and message FABs to click listeners built from this
 * binding and the fragment, and stores both views so unbind can remove those listeners. unbind
 * clears the target first and throws IllegalStateException if it runs again.
 */
package com.ralvetro.crypttalk.fragments.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;

import app.contact.ui.CallFabClickListener;
import app.contact.ui.MessageFabClickListener;

public class ContactDetailFragment_ViewBinding implements Unbinder {
    public ContactDetailFragment target;

    public View callFabView;
    public View messageFabView;

    @UiThread
    public ContactDetailFragment_ViewBinding(final ContactDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain both FABs, which
        // onCreateView also looks up by id.
        view = Utils.findRequiredView(source, R.id.call_fab, "method 'onCallFabClick'");
        callFabView = view;
        view.setOnClickListener(new CallFabClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.message_fab, "method 'onMessageFabClick'");
        messageFabView = view;
        view.setOnClickListener(new MessageFabClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so a repeated unbind stops at the guard above.
        target = null;

        callFabView.setOnClickListener(null);
        callFabView = null;
        messageFabView.setOnClickListener(null);
        messageFabView = null;
    }
}
