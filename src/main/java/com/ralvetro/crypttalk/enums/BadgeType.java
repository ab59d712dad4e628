/*
 * Three badge kinds: call history, message and notification.
 */
package com.ralvetro.crypttalk.enums;

public enum BadgeType {
    CALL_HISTORY,
    MESSAGE,
    NOTIFICATION
}
