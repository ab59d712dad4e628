package com.ralvetro.crypttalk.abs.otp;

/**
 * Receives the generated OTP with a listener for its validation result.
 */
public interface OTPRequestListener {
    /**
     * Will be called in case the otp has been made
     *
     * @param otp OTP that has been generated
     */
    void onOTPGenerated(String otp, OTPValidationListener validationListener);
}
