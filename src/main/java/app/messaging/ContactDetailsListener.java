package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

import app.dialogs.AbstractResultCallback;
import app.logging.LogManager;
import app.model.DetailedContact;

import java.util.Collections;
import java.util.List;

/**
 * One instance is created per requested contact. All instances share the same contacts list, and
 * the last reply triggers processing of the whole batch.
 */
public class ContactDetailsListener extends AbstractResultCallback {

    public final MessageManager owner;
    public final List contacts;
    public final List allContacts;

    public ContactDetailsListener(MessageManager owner, List contacts, List allContacts) {

        this.owner = owner;
        this.contacts = contacts;
        this.allContacts = allContacts;
    }

    @Override
    public void onContactDetails(DetailedContact contact, ABSResultCodes resultCode) {

        super.onContactDetails(contact, resultCode);

        if (resultCode == ABSResultCodes.OK) {

            contacts.add(contact);

        } else {

            String errorMessage = "View contact details has failed with error: " + resultCode;
            LogManager.appLogger.error(errorMessage);
            contacts.add(null);
        }

        // This fires once every lookup has replied. Failed lookups are counted as null entries and
        // removed before the batch is processed.
        if (contacts.size() == allContacts.size()) {

            contacts.removeAll(Collections.singleton(null));
            MessageManager.handleCollectedContacts(owner, contacts);
        }
    }
}
