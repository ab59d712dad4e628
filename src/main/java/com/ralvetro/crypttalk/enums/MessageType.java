/*
 * Seven message kinds: incoming, outgoing, a file form of each, and three kinds of notification.
 */
package com.ralvetro.crypttalk.enums;

public enum MessageType {
    INCOMING,
    OUTGOING,
    DISPLAYED_NOTIFICATION,
    DELIVERY_NOTIFICATION,
    INCOMING_FILE,
    OUTGOING_FILE,
    DOWNLOAD_NOTIFICATION;
}
