/*
 * Callback that receives an integer result once an OTP validation completes.
 */
package com.ralvetro.crypttalk.abs.otp;

public interface OTPValidationListener {

    void onOTPValidated(int validationResult);
}
