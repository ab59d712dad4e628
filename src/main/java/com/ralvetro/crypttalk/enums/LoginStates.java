/*
 * Login progress values: NONE, then INITIALIZING, then INITIALIZED, in ordinal order.
 */
package com.ralvetro.crypttalk.enums;

public enum LoginStates {

    NONE,
    INITIALIZING,
    INITIALIZED;
}
