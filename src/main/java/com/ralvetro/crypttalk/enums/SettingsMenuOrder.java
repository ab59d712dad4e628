/*
 * Settings menu sections in declared order, from SECURITY first to SIGN_OUT last; ordinal() gives
 * each section's position.
 */
package com.ralvetro.crypttalk.enums;

public enum SettingsMenuOrder {
    SECURITY,
    APPLICATION,
    CALL,
    MESSAGE,
    SOUND,
    SUBSCRIPTION,
    MY_DETAILS,
    NOTIFICATIONS,
    DIAGNOSTICS,
    UPDATE,
    ABOUT,
    SIGN_OUT
}
