/*
 * Checked exception that carries only an inner exception as its cause.
 */
package com.ralvetro.crypttalk.abs.otp;

public class OTPException extends Exception {

    public OTPException(Exception innerException) {
        super(innerException);
    }
}
