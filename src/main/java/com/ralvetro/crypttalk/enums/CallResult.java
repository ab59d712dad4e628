/*
 * Five result constants, with NONE first and then four outcomes.
 */
package com.ralvetro.crypttalk.enums;

public enum CallResult {
    NONE,
    SUCCESS,
    MISSED,
    CANCELLED,
    REJECTED
}
