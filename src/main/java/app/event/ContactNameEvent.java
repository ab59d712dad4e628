/*
 * Holds one ContactNameTypeEnum value in a final field that the constructor sets once.
 */
package app.event;

import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

/**
 * Event carrying a {@link ContactNameTypeEnum}.
 */
public class ContactNameEvent {

    public final ContactNameTypeEnum nameType;

    public ContactNameEvent(ContactNameTypeEnum nameType) {
        this.nameType = nameType;
    }
}
