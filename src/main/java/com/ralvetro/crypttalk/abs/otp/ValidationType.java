/*
 * Purposes an OTP can be requested for, passed to OTPRequestService.generateOTP.
 */
package com.ralvetro.crypttalk.abs.otp;

public enum ValidationType {
    FOR_AUTHENTICATION, FOR_SIGN_IN, FOR_CHANGE_PREFERENCE, OTHER
}
