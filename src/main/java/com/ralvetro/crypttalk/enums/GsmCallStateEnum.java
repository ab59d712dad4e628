/*
 * Three phone call states: NONE, RINGING and IN_CALL.
 */
package com.ralvetro.crypttalk.enums;

public enum GsmCallStateEnum {
    NONE,
    RINGING,
    IN_CALL
}
