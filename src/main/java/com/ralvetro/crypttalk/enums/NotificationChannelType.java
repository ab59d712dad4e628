/*
 * Notification channels, each with a short id and a display name. getId adds a package namespace
 * to the id, and getName returns the name unchanged.
 */
package com.ralvetro.crypttalk.enums;

public enum NotificationChannelType {
    CALL("call", "Call"),
    MISSED_CALL("missedCall", "Missed call"),
    MESSAGE("message", "Message"),
    NOTIFICATION("notification", "Notification");

    public String id;

    /**
     * The built-in name() is separate from this field and still returns the constant name, such as
     * MISSED_CALL rather than "Missed call".
     */
    public String name;

    NotificationChannelType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Prefixes the short id. For example, MISSED_CALL gives
     * "com.ralvetro.crypttalk.notification.channel.missedCall".
     */
    public String getId() {
        return "com.ralvetro.crypttalk.notification.channel." + id;
    }

    public String getName() {
        return name;
    }
}
