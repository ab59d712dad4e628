/*
 * Connects ConversationListFragment to its inflated view. It fills emptyListLayout and both
 * floating buttons, and routes their clicks through BroadcastClickListener and
 * NewConversationClickListener. unbind clears the target first, so a second call throws
 * IllegalStateException, then nulls each field and detaches both click listeners.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.EmptyListView;

import app.message.listeners.BroadcastClickListener;
import app.message.listeners.NewConversationClickListener;

import uk.co.markormesher.android_fab.FloatingActionButton;

public class ConversationListFragment_ViewBinding implements Unbinder {
    public View broadcastButton;
    public View newConversationButton;
    public ConversationListFragment target;

    @UiThread
    public ConversationListFragment_ViewBinding(ConversationListFragment frag, View source) {
        this.target = frag;
        frag.emptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'emptyListLayout'", EmptyListView.class);
        // One lookup serves both the field and the click handler. The view is cast to
        // FloatingActionButton for the field and kept as a plain View so unbind can detach its
        // listener.
        View view = Utils.findRequiredView(source, R.id.fab_broadcast_message, "field 'broadcastMessageFab' and method 'onBroadcastMessagePressed'");
        frag.broadcastMessageFab = Utils.castView(view, R.id.fab_broadcast_message, "field 'broadcastMessageFab'", FloatingActionButton.class);
        broadcastButton = view;
        broadcastButton.setOnClickListener(new BroadcastClickListener(this, frag));
        // The new-conversation button is bound the same way as the broadcast button, as both the
        // field and the click target.
        view = Utils.findRequiredView(source, R.id.fab_new_conversation, "field 'normalMessageFab' and method 'onNewConversationPressed'");
        frag.normalMessageFab = Utils.castView(view, R.id.fab_new_conversation, "field 'normalMessageFab'", FloatingActionButton.class);
        newConversationButton = view;
        newConversationButton.setOnClickListener(new NewConversationClickListener(this, frag));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled before the other fields are cleared, so any
        // later call finds it null and throws.
        ConversationListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.emptyListLayout = null;
            target.broadcastMessageFab = null;
            target.normalMessageFab = null;
            // Detaching the listeners drops the references they hold to this binding and to the
            // fragment.
            broadcastButton.setOnClickListener(null);
            broadcastButton = null;
            newConversationButton.setOnClickListener(null);
            newConversationButton = null;
        }
    }
}
