/*
 * Reacts to a contact-details result. The base class handles the result first. An OK code then
 * queues the contact for incoming-message processing in the manager, and any other code is only
 * logged.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

import app.dialogs.AbstractResultCallback;
import app.logging.LogManager;
import app.model.DetailedContact;

/**
 * Callback handler class for view contact detail results
 */
public class ViewContactCallback extends AbstractResultCallback {
    public final MessageManager manager;

    public ViewContactCallback(MessageManager manager) { this.manager = manager; }

    @Override
    public void onContactDetails(DetailedContact contact, ABSResultCodes rc) {
        super.onContactDetails(contact, rc);

        if (rc == ABSResultCodes.OK) {
            manager.queueIncomingMessage(contact);
        } else {
            LogManager.appLogger.error("View contact details has failed with error: " + rc);
        }
    }
}
