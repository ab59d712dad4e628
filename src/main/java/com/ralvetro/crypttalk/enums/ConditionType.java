/*
 * Two comparison kinds: strict LESS and inclusive LESS_EQUAL.
 */
package com.ralvetro.crypttalk.enums;

public enum ConditionType {
    LESS,
    LESS_EQUAL
}
