/*
 * Contract for turning a secure key and an integer offset into an OTP string, or failing with
 * OTPException.
 */
package com.ralvetro.crypttalk.abs.otp;

import com.ralvetro.crypttalk.utils.security.SecureString;

public interface OTPService {

    String generateOtp(SecureString key, int offset) throws OTPException;
}
