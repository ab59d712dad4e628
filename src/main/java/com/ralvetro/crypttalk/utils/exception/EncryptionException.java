/*
 * Checked exception that carries another exception as its cause.
 */
package com.ralvetro.crypttalk.utils.exception;

public class EncryptionException extends Exception {
    public EncryptionException(Exception original) {
        super(original);
    }
}
