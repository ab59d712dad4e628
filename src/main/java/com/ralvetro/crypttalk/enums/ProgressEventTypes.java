/*
 * Progress event kinds: HIDE first, then six named operations.
 */
package com.ralvetro.crypttalk.enums;

public enum  ProgressEventTypes {
    HIDE,
    GENERAL,
    SAVE_PASSCODE,
    CHANGE_PASSCODE,
    REFRESH_SUBSCRIPTIONS,
    FILE_UPLOAD,
    BROADCAST_INITIALIZING
}
