/*
 * Two constants marking direction: INCOMING or OUTGOING.
 */
package com.ralvetro.crypttalk.enums;

public enum CallDirection {

    INCOMING,
    OUTGOING
}
