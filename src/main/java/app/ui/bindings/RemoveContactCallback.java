/*
 * Handles the result of a contact removal. OK notifies an optional listener with REMOVE, and any
 * other code posts an AlertEvent.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;

import app.dialogs.AbstractResultCallback;
import app.event.AlertEvent;
import app.model.SipContact;

public class RemoveContactCallback extends AbstractResultCallback {
    public final MainActivity activity;
    /**
     * May be null, in which case success is silent.
     */
    public final ContactModificationListener listener;

    public RemoveContactCallback(MainActivity activity, ContactModificationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onContactRemoved(SipContact contact, ABSResultCodes rc) {
        // Base class handling runs before the result code is checked.
        super.onContactRemoved(contact, rc);

        if (rc == ABSResultCodes.OK) {
            // notify the change listener if there is one
            if (this.listener != null) {
                this.listener.onContactModified(ContactModificationListener.ModificationType.REMOVE);
            }
        } else {
            // The numeric code is handed to the EventBus alert for display elsewhere.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(rc.getRc()));
        }
    }
}
