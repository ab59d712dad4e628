/*
 * Represents a SIP contact as an observable, parcelable model built from a backend contact, a push
 * sender or a parcel. Setters for status, known and the three name fields raise property-change
 * notifications, while the others assign silently. Every constructor except the parcel one
 * registers the object with the default event bus, so name-order events change how
 * getFormattedName joins the names. Equality and hashing rest on customerId alone, and
 * writeToParcel and the parcel constructor must keep the same field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.ContactNameEvent;

import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.models.notification.PushSender;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SipContact extends ObservableModel implements Parcelable {
    /**
     * Android looks up this static field to rebuild contacts from parcels.
     */
    public static final Creator<SipContact> CREATOR = new ContactCreator();
    public BigInteger customerId;
    public String displayName;
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String email;
    public boolean favorite;
    public String domain;
    public String comment;
    public String language;
    public boolean known;
    public ContactStatus status;
    public boolean pending;
    /**
     * Defaults to first-then-last; constructors taking a name type and name-order events overwrite
     * it.
     */
    public ContactNameTypeEnum nameDisplayOrder = ContactNameTypeEnum.FIRST_LAST;
    public JailbreakStatus jailbreakStatus;

    /**
     * Registers with the default event bus so onChangeDisplayOrderEvent receives ContactNameEvent
     * posts.
     */
    public SipContact() {
        EventBus.getDefault().register(this);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; an empty status or jailbreak
     * string stands for null and leaves the field null, and this constructor does not register
     * with the event bus.
     */
    public SipContact(Parcel in) {
        // customerId travels as its decimal string and is parsed back into a BigInteger.
        customerId = new BigInteger(in.readString());
        displayName = in.readString();
        phoneNumber = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        // Booleans travel as one byte, with any non-zero value reading as true.
        favorite = in.readByte() != 0;
        domain = in.readString();
        comment = in.readString();
        language = in.readString();
        String status = in.readString();
        if (status != null && !status.isEmpty()) {
            this.status = ContactStatus.valueOf(status);
        }
        known = in.readByte() != 0;
        pending = in.readByte() != 0;
        String jailbreakStatus = in.readString();
        if (jailbreakStatus != null && !jailbreakStatus.isEmpty()) {
            this.jailbreakStatus = JailbreakStatus.valueOf(jailbreakStatus);
        }
    }

    /**
     * Maps a backend contact: a null email or comment becomes an empty string, a null jailbreak
     * status becomes NO, and status is converted by enum constant name, so both enums must share
     * names; the contact is marked known and not pending.
     */
    public SipContact(Contact contact, ContactNameTypeEnum contactNameType) {
        customerId = contact.customerId();
        displayName = contact.displayName();
        firstName = contact.firstName();
        lastName = contact.lastName();
        email = contact.email() != null ? contact.email() : "";
        favorite = contact.favorite();
        domain = contact.domain();
        comment = contact.comment() != null ? contact.comment() : "";
        status = ContactStatus.valueOf(contact.status().name());
        known = true;
        pending = false;
        language = "";
        phoneNumber = "";
        jailbreakStatus = contact.jailbreakStatus() != null ? contact.jailbreakStatus() : JailbreakStatus.NO;
        nameDisplayOrder = contactNameType;
        EventBus.getDefault().register(this);
    }

    /**
     * Maps a push sender the same way, except that status comes from a name string and language is
     * taken from the sender; favorite, known and pending keep their false defaults.
     */
    public SipContact(PushSender pushSender, ContactNameTypeEnum contactNameType) {
        customerId = pushSender.getUserId();
        displayName = pushSender.getDisplayName();
        firstName = pushSender.getFirstName();
        lastName = pushSender.getLastName();
        email = pushSender.getEmail() != null ? pushSender.getEmail() : "";
        domain = pushSender.getDomain();
        language = pushSender.getLanguage() != null ? pushSender.getLanguage() : "";
        status = ContactStatus.valueOf(pushSender.getStatus());
        comment = "";
        phoneNumber = "";
        if (pushSender.getJailbreakStatus() != null) {
            // Any casing of "yes" maps to YES, and every other non-null string maps to NO.
            jailbreakStatus = pushSender.getJailbreakStatus().toUpperCase().equals("YES") ? JailbreakStatus.YES : JailbreakStatus.NO;
        } else {
            jailbreakStatus = JailbreakStatus.NO;
        }
        nameDisplayOrder = contactNameType;
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a secure SIP URI from id and domain, e.g. id 42 and domain "d" give "sips:42@d".
     */
    public String getSipUri() {
        return String.format("sips:%s@%s", customerId.toString(), domain);
    }

    public JailbreakStatus getJailbreakStatus() {
        return jailbreakStatus;
    }

    public void setJailbreakStatus(JailbreakStatus jailbreakStatus) {
        this.jailbreakStatus = jailbreakStatus;
    }

    public void setPending(boolean isPending) {
        this.pending = isPending;
    }

    public boolean isPending() {
        return this.pending;
    }

    public ContactStatus getStatus() {
        return status;
    }

    public void setStatus(ContactStatus status) {
        // Skips the notification when the value is unchanged; a null current value always falls
        // through, so setting null over null still fires.
        if (this.status != null && this.status.equals(status)) {
            return;
        }

        ContactStatus oldValue = this.status;
        this.status = status;
        firePropertyChanged("status", oldValue, this.status);
    }

    public boolean isKnown() {
        return known;
    }

    public void setKnown(boolean isKnown) {
        // Returns early when nothing changes, so the old value passed on is always the negation of
        // the new one.
        if (known == isKnown) {
            return;
        }

        known = isKnown;
        firePropertyChanged("known", !isKnown, isKnown);
    }


    public String getAddress() {
        return String.format("%s@%s", customerId.toString(), domain);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public BigInteger getCustomerId() {
        return customerId;
    }

    public void setCustomerId(BigInteger customerId) {
        this.customerId = customerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // Same null-aware change check as setStatus, repeated in the first- and last-name setters
        // below.
        if (this.displayName != null && this.displayName.equals(displayName)) {
            return;
        }

        String oldValue = this.displayName;
        this.displayName = displayName;
        firePropertyChanged("displayName", oldValue, this.displayName);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        if (this.firstName != null && this.firstName.equals(firstName)) {
            return;
        }

        String oldValue = this.firstName;
        this.firstName = firstName;
        firePropertyChanged("firstName", oldValue, this.firstName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        if (this.lastName != null && this.lastName.equals(lastName)) {
            return;
        }

        String oldValue = this.lastName;
        this.lastName = lastName;
        firePropertyChanged("lastName", oldValue, this.lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNameDisplayOrder(ContactNameTypeEnum nameDisplayOrder) {
        this.nameDisplayOrder = nameDisplayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout; a null status or jailbreak status is written
        // as an empty string, which the parcel constructor turns back into null.
        dest.writeString(customerId.toString());
        dest.writeString(displayName);
        dest.writeString(phoneNumber);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(domain);
        dest.writeString(comment);
        dest.writeString(language);
        dest.writeString(status != null ? status.name() : "");
        dest.writeByte((byte) (known ? 1 : 0));
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeString(jailbreakStatus != null ? jailbreakStatus.name() : "");
    }

    /**
     * Hashes only customerId, matching equals, so two contacts with the same id count as one key
     * in hash-based collections.
     */
    @Override
    public int hashCode() {
        return customerId != null ? customerId.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass such as DetailedContact never equals a plain
        // SipContact, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        SipContact contact = (SipContact) o;

        return customerId != null ? customerId.equals(contact.customerId) : contact.customerId == null;

    }

    /**
     * Joins names per nameDisplayOrder: first "A" and last "B" give "A B" for FIRST_LAST, "B A"
     * for LAST_FIRST, and the display name for ALIAS; any other constant falls back to first-last.
     */
    public String getFormattedName() {
        switch (nameDisplayOrder){
            case FIRST_LAST:
                return this.firstName + " " + this.lastName;
            case LAST_FIRST:
                return this.lastName + " " + this.firstName;
            case ALIAS:
                return displayName;
        }
        return this.firstName + " " + this.lastName;
    }

    /**
     * Runs on the main thread for each posted ContactNameEvent while this object is registered,
     * switching the name order used by getFormattedName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDisplayOrderEvent(ContactNameEvent event) {
        nameDisplayOrder = event.nameType;
    }

    /**
     * Overwrites this contact's fields with those of a contact with the same id and does nothing
     * otherwise; each ternary resolves to contact2's value, favorite, comment, phoneNumber and
     * nameDisplayOrder are not copied, and no change notifications are fired.
     */
    public void updateFrom(SipContact contact2) {
        if(!this.customerId.equals(contact2.customerId)) return;

        // equals is called on this contact's own values, so displayName, the names, email, domain,
        // language and status must be non-null here.
        this.displayName = !this.displayName.equals(contact2.displayName) ? contact2.displayName : this.displayName;
        this.firstName = !this.firstName.equals(contact2.firstName) ? contact2.firstName : this.firstName;
        this.lastName = !this.lastName.equals(contact2.lastName) ? contact2.lastName : this.lastName;
        this.email = !this.email.equals(contact2.email) ? contact2.email : this.email;
        this.domain = !this.domain.equals(contact2.domain) ? contact2.domain : this.domain;
        this.language = !this.language.equals(contact2.language) ? contact2.language : this.language;
        this.status = !this.status.equals(contact2.status) ? contact2.status : this.status;
        this.known = this.known != contact2.known ? contact2.known : this.known;
        this.pending = this.pending != contact2.pending ? contact2.pending : this.pending;
        // A null jailbreak status on this side is handled apart and simply takes contact2's value.
        if(jailbreakStatus == null) {
            this.jailbreakStatus = contact2.jailbreakStatus;
        } else {
            this.jailbreakStatus = !this.jailbreakStatus.equals(contact2.jailbreakStatus) ? contact2.jailbreakStatus : this.jailbreakStatus;
        }
    }
}
