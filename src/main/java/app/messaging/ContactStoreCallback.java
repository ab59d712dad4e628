/*
 * Result callback for a contact store call. On success it drops messages from the contact's
 * address and cancels messages to it in the manager's message store, then has the message sender
 * count cached messages for that contact. Errors are ignored.
 */
package app.messaging;

import app.contract.ResultCallback;
import app.model.SipContact;

public class ContactStoreCallback implements ResultCallback {
    public final MessageManager manager;
    public final SipContact contact;

    public ContactStoreCallback(MessageManager manager, SipContact contact) {
        this.manager = manager;
        this.contact = contact;
    }

    @Override
    public void onSuccess() {
        MessageManager.getMessageStore(manager).dropMessagesFromRemoteParty(contact.getAddress());
        MessageManager.getMessageStore(manager).cancelMessages(contact.getAddress());

        MessageManager.getMessageSender(manager).countCached(contact);
    }

    @Override
    public void onError(Exception ex) { }
}
