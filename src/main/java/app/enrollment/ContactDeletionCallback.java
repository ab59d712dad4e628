/*
 * Completes CallHistoryManager.onContactDeleted after the deleted contact has been saved through
 * callHistoryDao. On success it removes every listed call record whose contact id equals the
 * contact's customer id and posts a badge update. On error it sets pendingFilter so the next load
 * filters instead.
 */
package app.enrollment;

import app.contract.ResultCallback;
import app.database.CallRecord;
import app.event.ContactDeletedEvent;

import java.util.ArrayList;

public class ContactDeletionCallback implements ResultCallback {

    public final CallHistoryManager history;
    public final ContactDeletedEvent contactEvent;

    public ContactDeletionCallback(CallHistoryManager owner, ContactDeletedEvent event) {
        history = owner;
        contactEvent = event;
    }

    @Override
    public void onError(Exception ex) {
        history.pendingFilter = true;
    }

    @Override
    public void onSuccess() {
        if (contactEvent.getContact() != null) {
            // Iterates over a copy because matching records are removed from callHistory during
            // the pass.
            for (CallRecord con : new ArrayList<>(history.callHistory)) {
                if (con.getContactId().equals(contactEvent.getContact().getCustomerId())) {
                    history.callHistory.remove(con);
                }
            }
            history.notifyBadgeUpdate();
        }
        // Cleared on every success, whether or not the event held a contact.
        history.pendingFilter = false;
    }
}
