/*
 * Three naming orders: first-last, last-first, or alias.
 */
package com.ralvetro.crypttalk.enums;

public enum ContactNameTypeEnum {

    FIRST_LAST,
    LAST_FIRST,
    ALIAS
}
