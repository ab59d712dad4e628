/*
 * Receives the loaded messages for a ConversationFragment and builds its screen. Messages are
 * refilled, view items rebuilt and a new ConversationAdapter set on the recycler view. The live
 * message listener is attached once, and the view is scrolled to the last item.
 */
package app.message.listeners;

import androidx.fragment.app.Fragment;

import app.enrollment.ChatMessagesPresenter;
import app.messages.cache.Message;

import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

import java.util.ArrayList;
import java.util.List;

public class ConversationLoadCallback implements ChatMessagesPresenter.MessagesLoadedCallback {

    public final ConversationFragment fragment;
    public final Fragment listFragment;

    public ConversationLoadCallback(ConversationFragment fragment, Fragment listFragment) {
        this.fragment = fragment;
        this.listFragment = listFragment;
    }

    @Override
    public void onLoaded(List<Message> results) {
        // A fragment that is no longer attached gets nothing, and no state is touched.
        if(!fragment.isAdded()) return;
        // items gets a fresh list on each load, while messages is reused when it exists. messages
        // is filled before buildMessageItems runs.
        fragment.items = new ArrayList<>();
        if(fragment.messages == null) {
            fragment.messages = new ArrayList<>();
        } else {
            fragment.messages.clear();
        }
        fragment.messages.addAll(results);
        fragment.items.addAll(fragment.buildMessageItems());
        // A new adapter is created on every load, with listFragment as its host and the fresh
        // items list.
        fragment.adapter = new ConversationAdapter(listFragment, fragment.items, fragment.encryptionManager);
        fragment.recyclerView.setAdapter(fragment.adapter);
        // The flag keeps repeated loads from adding messageListCallback to messageManager2's list
        // more than once.
        if(!ConversationFragment.isCallbackRegistered(fragment)) {
            fragment.messageManager2.getMessages().addOnListChangedCallback(fragment.messageListCallback);
            ConversationFragment.setCallbackRegistered(fragment, true);
        }
        // The scroll happens only when there is an item, since an empty list would give index -1.
        if(!fragment.items.isEmpty()) {
            fragment.recyclerView.scrollToPosition(fragment.items.size() - 1);
        }
        // The loading state is set to 2 last, once the adapter and listener are in place.
        ConversationFragment.setLoadingState(fragment, 2);
    }
}
