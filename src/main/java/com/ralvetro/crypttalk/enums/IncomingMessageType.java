/*
 * Five incoming message kinds: a normal message, a file message, and three kinds of notification.
 */
package com.ralvetro.crypttalk.enums;

public enum IncomingMessageType {
    NORMAL_MESSAGE,
    DISPLAY_NOTIFICATION,
    FILE_MESSAGE,
    DOWNLOAD_NOTIFICATION,
    DELIVERY_NOTIFICATION
}
