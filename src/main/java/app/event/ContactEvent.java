/*
 * Wraps a SingleCall, exposed as the public mutable field contact.
 */
package app.event;

import app.call.SingleCall;

public class ContactEvent {
    public SingleCall contact;
    public ContactEvent(SingleCall contact) {
        this.contact = contact;
    }
}
