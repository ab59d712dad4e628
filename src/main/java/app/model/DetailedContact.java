/*
 * Extends SipContact with organisation, security, email-permission and recovery fields, with
 * Lombok accessors and an equality that also runs the base contact's id check. It is built empty
 * or copied from a base contact. It declares its own language and jailbreakStatus fields next to
 * the inherited ones, so two explicit setters write both copies and keep them equal.
 */
package app.model;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DetailedContact extends SipContact {
    public String mobilePhoneNumber;
    public Integer orgId;
    public String orgName;
    public String department;
    public String certificate;
    public String securityMode;
    public Boolean emailInvAllowed;
    public Boolean emailSendAllowed;
    public Boolean emailNotificationAllowed;
    public String language;
    public RecoveryMode recoveryMode;
    public JailbreakStatus jailbreakStatus;

    public DetailedContact() {
    }

    /**
     * Copies the identity, name, contact and display-order fields, leaving language, status, known
     * and pending at their defaults; the implicit base constructor registers this object with the
     * event bus.
     */
    public DetailedContact(SipContact contact) {
        this.customerId = contact.getCustomerId();
        this.displayName = contact.getDisplayName();
        this.phoneNumber = contact.getPhoneNumber();
        this.firstName = contact.getFirstName();
        this.lastName = contact.getLastName();
        this.email = contact.getEmail();
        this.favorite = contact.isFavorite();
        this.domain = contact.getDomain();
        this.comment = contact.getComment();
        this.nameDisplayOrder = contact.nameDisplayOrder;
        setJailbreakStatus(contact.getJailbreakStatus());
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
        super.setLanguage(language);
    }

    @Override
    public void setJailbreakStatus(JailbreakStatus jailbreakStatus) {
        this.jailbreakStatus = jailbreakStatus;
        super.setJailbreakStatus(jailbreakStatus);
    }
}
