/*
 * Two message directions, OUTGOING and INCOMING, with OUTGOING at ordinal zero.
 */
package com.ralvetro.crypttalk.enums;

public enum MessageDirections {

    OUTGOING,
    INCOMING
}
