/*
 * Passcode setup results: Valid, Failed, or one of two rejection reasons.
 */
package com.ralvetro.crypttalk.enums;

public enum PasscodeSetupResults {

    Valid,
    Failed,
    PasscodeIsTooWeek,
    PasscodesDoesNotMatch;
}
