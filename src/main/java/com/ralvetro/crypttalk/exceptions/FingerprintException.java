/*
 * Checked exception built from either a message text or a wrapped exception.
 */
package com.ralvetro.crypttalk.exceptions;

public class FingerprintException extends Exception {

    public FingerprintException(String message) {
        super(message);
    }

    public FingerprintException(Exception e) {
        super(e);
    }

}
