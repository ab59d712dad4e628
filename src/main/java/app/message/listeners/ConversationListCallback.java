/*
 * Mirrors changes in the conversation list into ConversationListFragment. Insertions are placed
 * through moveConversationToTop and the view is scrolled up. Removals rebuild the fragment's
 * contacts list from conversationsManager and hand it to the adapter, showing the empty-list
 * layout when nothing is left. Change, move and whole-list events are ignored.
 */
package app.message.listeners;

import android.view.View;

import androidx.databinding.ObservableList;

import app.messages.cache.ConversationListItem;

import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;

public class ConversationListCallback extends ObservableList.OnListChangedCallback<ObservableList<ConversationListItem>> {

    public final ConversationListFragment fragment;

    public ConversationListCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableList<ConversationListItem> conversationListItems) {

    }

    @Override
    public void onItemRangeChanged(ObservableList<ConversationListItem> conversationListItems, int i, int i1) {

    }

    @Override
    public void onItemRangeInserted(ObservableList<ConversationListItem> conversationListItems, int i, int i1) {
        // Any insertion means the list is no longer empty, so the placeholder is hidden before the
        // items are placed.
        fragment.emptyListLayout.setVisibility(View.GONE);
        // Each inserted item, at positions i to i + i1 - 1, is passed in order to
        // moveConversationToTop.
        for(int c = i; c < i + i1; c++) {
            ConversationListItem conversation = conversationListItems.get(c);
            ConversationListFragment.moveConversationToTop(fragment, conversation);
        }
        // Smooth-scrolls to position 0 once, after all inserted items are placed.
        ConversationListFragment.getRecyclerView(fragment).smoothScrollToPosition(0);
    }

    @Override
    public void onItemRangeMoved(ObservableList<ConversationListItem> conversationListItems, int i, int i1, int i2) {

    }

    @Override
    public void onItemRangeRemoved(ObservableList<ConversationListItem> conversationListItems, int i, int i1) {
        // With nothing left, contacts is cleared and the adapter gets that empty list, so stale
        // rows vanish before the placeholder shows.
        if(conversationListItems.size() == 0) {
            ConversationListFragment.getContacts(fragment).clear();
            ConversationListFragment.getAdapter(fragment).replaceItems(ConversationListFragment.getContacts(fragment));
            fragment.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            // Otherwise contacts is rebuilt from the manager's full list rather than patched by
            // the removed range, so i and i1 are not used.
            ConversationListFragment.getContacts(fragment).clear();
            for (ConversationListItem conversative : fragment.conversationsManager.getConversationList()) {
                ConversationListFragment.moveConversationToTop(fragment, conversative);
            }
            // The adapter receives the rebuilt list only after the loop has finished.
            ConversationListFragment.getAdapter(fragment).replaceItems(ConversationListFragment.getContacts(fragment));
        }
    }
}
