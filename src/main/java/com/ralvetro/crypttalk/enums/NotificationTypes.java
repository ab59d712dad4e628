/*
 * Push notification types, each holding a lowercase wire string; fromString turns such a string
 * back into a constant.
 */
package com.ralvetro.crypttalk.enums;

import java.util.Locale;

public enum NotificationTypes {
    NONE(""),
    CALL("call"),
    MISSED_CALL("missed_call"),
    MESSAGE("message"),
    CONTACT_CREATED("contact_created"),
    CONTACT_MODIFIED("contact_modified"),
    CONTACT_REMOVED("contact_removed"),
    CUSTOMER_BANNED("customer_banned"),
    CUSTOMER_UNBANNED("customer_unbanned"),
    CONTACT_BLOCKED("contact_blocked"),
    CUSTOMER_RESET("customer_reset"),
    INVITATION_ARRIVED("invitation_arrived"),
    INVITATION_ACCEPTED("invitation_accepted"),
    INVITATION_REJECTED("invitation_rejected"),
    UPDATE_AVAILABLE("update_available"),
    FILE("file");

    public String value;

    NotificationTypes(String value) {
        this.value = value;
    }

    /**
     * Null or empty input gives NONE. Otherwise the text is upper-cased in Locale.ROOT and matched
     * against constant names, so "missed_call" gives MISSED_CALL. An unknown string makes valueOf
     * throw IllegalArgumentException.
     */
    public static NotificationTypes fromString(String value) {
        if (value == null || value.isEmpty())
            return NotificationTypes.NONE;

        return NotificationTypes.valueOf(value.toUpperCase(Locale.ROOT));
    }

    public String getValue() {
        return value;
    }
}
