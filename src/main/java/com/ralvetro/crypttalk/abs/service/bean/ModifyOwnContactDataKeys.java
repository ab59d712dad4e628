/*
 * Enum of the key strings for the editable fields of one's own contact data; each constant stores
 * its exact mixed-case text in key, which getKey returns.
 */
package com.ralvetro.crypttalk.abs.service.bean;

public enum ModifyOwnContactDataKeys {
    FIRSTNAME("Firstname"),
    LASTNAME("Lastname"),
    DISPLAYNAME("DisplayName"),
    TITLE("Title"),
    EMAILNOTIFICATIONALLOWED("EmailNotificationAllowed"),
    EMAILINVITATIONALLOWED("EmailInvitationAllowed"),
    EMAILSENDALLOWED("EmailSendAllowed"),
    PASSCODECACHE("PasscodeCache"),
    LANGUAGE("Language");

    public String key;

    ModifyOwnContactDataKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
