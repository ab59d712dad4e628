/*
 * Checked exception built from a message or from a cause. When built from a cause, it copies that
 * cause's message, so a null cause throws.
 */
package com.ralvetro.crypttalk.exceptions;

public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
