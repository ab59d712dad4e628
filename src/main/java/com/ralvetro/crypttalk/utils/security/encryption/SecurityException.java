/*
 * Checked exception that wraps a Throwable and copies its message.
 */
package com.ralvetro.crypttalk.utils.security.encryption;

public class SecurityException extends Exception {
    public SecurityException(Throwable e) {
        super(e.getMessage(), e);
    }
}
