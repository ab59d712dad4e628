/*
 * Watches the observable contact list on behalf of ConversationFragment's open chat. When that
 * chat's contact changes in place, its status is copied over and availability is redrawn. When the
 * contact disappears from a loaded list, the screen is left through back navigation. Insert, move
 * and whole-list change events are ignored.
 */
package app.message.listeners;

import androidx.databinding.ObservableList;

import app.dialogs.AppUtils;
import app.model.SipContact;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

public class ConversationItemChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<SipContact>> {

        public final ConversationFragment fragment;

        public ConversationItemChangeCallback(ConversationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(ObservableList<SipContact> members) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<SipContact> members, int i, int i1) {
            // i is the first changed index and i1 the count, so i=2 and i1=3 check positions 2, 3
            // and 4.
            for (int k = i; k < i + i1; k++) {
                SipContact changed = members.get(k);
                // Matching uses equals, so an equal but distinct SipContact still counts. Its
                // status is copied onto the fragment's own instance rather than replacing that
                // instance.
                if(changed.equals(ConversationFragment.getContact(fragment))) {
                    ConversationFragment.getContact(fragment).setStatus(changed.getStatus());
                    // The refresh runs after the status copy so it sees the new value, and the
                    // keyboard is hidden afterwards.
                    ConversationFragment.refreshAvailabilityFor(fragment);
                    AppUtils.hideKeyboard(fragment.messageEditText, fragment.getActivity());
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList<SipContact> members, int i, int i1) {

        }

        @Override
        public void onItemRangeMoved(ObservableList<SipContact> members, int i, int i1, int i2) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<SipContact> members, int i, int i1) {
            // Nothing happens until the repository reports loaded, so removals during loading do
            // not close the chat. members is the list as it stands after the removal.
            if(fragment.conversationsRepository.isLoaded() && !members.contains(ConversationFragment.getContact(fragment))) {
                fragment.getActivity().onBackPressed();
            }
        }
    }
