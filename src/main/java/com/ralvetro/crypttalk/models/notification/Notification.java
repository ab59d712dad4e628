/*
 * A notification model built either from a push payload or from an invitation; both start unread
 * and carry the current time. Equality and hashing use only the type, the contact's customer id
 * and the accepted flag. Two notifications that differ only in id, timestamp, read state, old
 * display name or description therefore compare equal, and a hash set keeps just one of them.
 */
package com.ralvetro.crypttalk.models.notification;

import com.ralvetro.crypttalk.abs.service.bean.Invitation;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.NotificationTypes;

import app.model.SipContact;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

public class Notification {
    @Getter
    @Setter
    public Integer id;
    @Getter
    @Setter
    public Date timestamp;
    @Getter
    @Setter
    public NotificationTypes type;
    @Getter
    @Setter
    public SipContact contact;
    @Getter
    @Setter
    public String oldDisplayName;
    @Getter
    @Setter
    public boolean read;

    /**
     * Null means no answer has been recorded; equals treats null as different from both true and
     * false.
     */
    @Getter
    @Setter
    public Boolean accepted;

    @Setter
    @Getter
    public String description;

    /**
     * Copies id and type from the push and builds the contact from the push sender with the given
     * name order; accepted and description stay null.
     */
    public static Notification buildFromPushNotification(PushNotification pushNotification, ContactNameTypeEnum contactNameTypeEnum) {
        Notification notification = new Notification();
        notification.setId(pushNotification.getId());
        notification.setType(pushNotification.getType());
        notification.setRead(false);
        notification.setTimestamp(new Date());
        notification.setContact(new SipContact(pushNotification.getSender(), contactNameTypeEnum));
        return notification;
    }

    public static Notification buildFromInvitation(Invitation invitation, ContactNameTypeEnum contactNameTypeEnum) {
        Notification notification = new Notification();
        // The id is given when the notification is stored.
        notification.setType(NotificationTypes.INVITATION_ARRIVED);
        notification.setRead(false);
        notification.setTimestamp(new Date());

        SipContact contact = new SipContact();
        contact.setCustomerId(invitation.customerId());
        contact.setDisplayName(invitation.displayName());
        contact.setFirstName(invitation.firstName());
        contact.setLastName(invitation.lastName());
        contact.setEmail(invitation.email());
        contact.setDomain(invitation.domain());
        // The invitation status is mapped by its value to a ContactStatus constant.
        contact.setStatus(ContactStatus.valueOf(invitation.status().value()));

        contact.setNameDisplayOrder(contactNameTypeEnum);
        notification.setContact(contact);

        return notification;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Notification.class != o.getClass()) return false;
        Notification notification = (Notification) o;
        if (this.type != notification.type) return false;
        if (!this.contact.getCustomerId().equals(notification.contact.getCustomerId())) return false;
        // Accepted values match only when both are null or both hold the same Boolean.
        if (null != this.accepted)
            return this.accepted.equals(notification.accepted);
        else if (null != notification.accepted)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses; for example, a type hash of 1, a
        // customer id hash of 2 and a null accepted give (31*1+2)*31+0 = 1023.
        int result = type.hashCode();
        result = 31 * result + contact.getCustomerId().hashCode();
        result = 31 * result + (null != accepted ? accepted.hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public String toString() {
        // Lists every field, including those that equals ignores.
        return "Notification(" +
                "id=" + getId() +
                ", timestamp=" + getTimestamp() +
                ", type=" + getType() +
                ", contact=" + getContact() +
                ", oldDisplayName=" + getOldDisplayName() +
                ", read=" + isRead() +
                ", accepted=" + getAccepted() +
                ", description=" + getDescription() +
                ")";
    }
}
