/*
 * Eleven state constants, from NONE through TERMINATED, then CALLING and DEALLOCATED.
 */
package com.ralvetro.crypttalk.enums;

public enum CallStates {
    NONE,
    PROVISIONING,
    INCOMING,
    PREACCEPTING,
    ACCEPTING,
    REJECTING,
    ESTABLISHED,
    TERMINATING,
    TERMINATED,
    CALLING,
    DEALLOCATED
}
