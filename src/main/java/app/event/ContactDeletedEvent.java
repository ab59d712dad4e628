/*
 * Carries the deleted SipContact; @Data supplies getter, setter, equals and toString.
 */
package app.event;

import app.model.SipContact;

import lombok.Data;

@Data
public class ContactDeletedEvent {
    public SipContact contact;

    public ContactDeletedEvent(SipContact contact) {
        this.contact = contact;
    }
}
