/*
 * Five outcome constants, starting with NOT_VALIDATED and OK.
 */
package com.ralvetro.crypttalk.enums;

public enum AppLinkResults {
    NOT_VALIDATED,
    OK,
    NO_ACTION,
    INVALID_ACTION,
    INVALID_SIGNATURE
}
