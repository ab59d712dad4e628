/*
 * Two constants distinguishing a RELAYED from a DIRECT connection.
 */
package com.ralvetro.crypttalk.enums;

public enum CallConnectionTypeEnum {
    RELAYED,
    DIRECT
}
