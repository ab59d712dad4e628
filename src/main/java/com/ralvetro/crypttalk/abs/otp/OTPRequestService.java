package com.ralvetro.crypttalk.abs.otp;

public interface OTPRequestService {


    /**
     * Variant taking no ValidationType; the outcome arrives through the listener.
     */
    void generateOTP(OTPRequestListener listener);

    /**
     * Generates the OTP for the given validation type
     *
     * @param type the type of validation
     */
    void generateOTP(ValidationType type, OTPRequestListener listener);

}
