/*
 * Three constants: NONE, then FIRST and SECOND, in that ordinal order.
 */
package com.ralvetro.crypttalk.enums;

public enum ActiveCallNumberEnum {
    NONE,
    FIRST,
    SECOND
}
