/*
 * Listens for property changes on an observable model. It redraws ConversationFragment's
 * availability whenever the changed property is named status, in any letter case.
 */
package app.message.listeners;

import app.model.ObservableModel;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

public class StatusChangeListener implements ObservableModel.PropertyChangedListener {

        public final ConversationFragment fragment;

        public StatusChangeListener(ConversationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPropertyChanged(ObservableModel observable, String propertyName, Object oldValue, Object newValue) {
            // Other properties are ignored, and the old and new values are not used.
            if(propertyName.equalsIgnoreCase("status")) {
                ConversationFragment.refreshAvailabilityFor(fragment);
            }
        }
    }
