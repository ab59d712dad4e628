/*
 * Keeps a conversation screen's item list and adapter in step with the shared message list. New
 * messages go to BaseConversationFragment.addMessage only when they belong to this screen.
 * Removals strip the matching view models, together with a status row or date separator left
 * around them. fragment.items and the adapter are changed in the same order, so the two stay
 * aligned.
 */
package app.message.listeners;

import androidx.databinding.ObservableList;

import app.messages.cache.Message;
import app.model.SipContact;
import app.model2.DateSeparatorItem;
import app.model2.HeaderViewModel;
import app.model2.MessageStatusViewModel;
import app.model2.MessageViewModel;

import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;

public class ConversationItemInsertListener extends ObservableList.OnListChangedCallback<ObservableList<Message>> {

        public final BaseConversationFragment fragment;

        public ConversationItemInsertListener(BaseConversationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(ObservableList<Message> messages) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<Message> messages, int i, int i1) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<Message> messages, int i, int i1) {
            // Covers positions i through i + i1 - 1 of the list after the insertion.
            for (int p = i; p < i + i1; p++) {
                Message inserted = messages.get(p);
                // A null conversation id selects the one-to-one case. A message matches when its
                // contact's customer id equals the first participant's, so participants must hold
                // at least one SipContact here.
                if(fragment.getConversationId() == null) {
                    if(inserted.getContact().getCustomerId().equals(((SipContact) fragment.getParticipants().get(0)).getCustomerId())) {
                        BaseConversationFragment.addMessage(fragment, inserted);
                    }
                } else {
                    // Otherwise the id is compared with the message's broadcast list id, and a
                    // null broadcast list id never matches.
                    if(fragment.getConversationId().equals(inserted.getBroadcastListId())) {
                        BaseConversationFragment.addMessage(fragment, inserted);
                    }
                }
            }
        }


        @Override
        public void onItemRangeMoved(ObservableList<Message> messages, int i, int i1, int i2) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<Message> messages, int i, int i1) {
            // An empty list after removal means everything went, so the else branch clears items
            // and adapter in one step instead of scanning.
            if(!messages.isEmpty()) {
                // The loop ends only after a full pass finds no view model whose message has left
                // the list.
                for (int c = 0; c < fragment.items.size(); c++) {
                    HeaderViewModel model = fragment.items.get(c);
                    // Each view model whose message is no longer in the list is removed; the scan
                    // restarts from the top after every removal.
                    if(model instanceof MessageViewModel && !messages.contains(((MessageViewModel) model).getMessage())) {
                        // The neighbours are read before anything is removed, while index and next
                        // still point at them.
                        int index = c - 1;
                        int next = c + 1;
                        // The preceding date separator goes too unless a regular item follows the removed message
                        boolean isSpecificMessage = true;
                        // A removed message at position 0 has no predecessor, so only the model
                        // itself goes.
                        if(index >= 0) {
                            HeaderViewModel preceding = fragment.items.get(index);
                            if (preceding instanceof DateSeparatorItem) {
                                // Example: with items [separator, A, status] and A gone, index 0
                                // is the separator and next 2 is a status row. The status row is
                                // dropped and isSpecificMessage stays true, so the separator is
                                // dropped, then A, leaving an empty list.
                                if(next < fragment.items.size()) {
                                    HeaderViewModel succeeding = fragment.items.get(next);
                                    if (!(succeeding instanceof MessageStatusViewModel) && !(succeeding instanceof DateSeparatorItem)) {
                                        isSpecificMessage = false;
                                    }
                                    if (succeeding instanceof MessageStatusViewModel) {
                                        fragment.items.remove(succeeding);
                                        fragment.adapter.removeMessage(succeeding);
                                    }
                                }
                                if (isSpecificMessage) {
                                    fragment.items.remove(preceding);
                                    fragment.adapter.removeMessage(preceding);
                                }
                            }else if(preceding instanceof MessageViewModel) {
                                if(next < fragment.items.size()) {
                                    HeaderViewModel succeeding = fragment.items.get(next);
                                    if(succeeding instanceof MessageStatusViewModel) {
                                        fragment.items.remove(succeeding);
                                        fragment.adapter.removeMessage(succeeding);
                                    }
                                }
                            }
                        }
                        // Removal is by object, not by index, because earlier removals in this
                        // step may have shifted positions.
                        fragment.items.remove(model);
                        fragment.adapter.removeMessage(model);
                        // Set to -1 so the loop's increment restarts the scan at 0 over the
                        // shortened list.
                        c = -1;
                    }
                }
            } else {
                // The adapter is cleared along with items so neither keeps stale rows.
                fragment.items.clear();
                fragment.adapter.clearMessages();
            }
        }
    }
