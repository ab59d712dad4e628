/*
 * Checked exception, with no message or cause, for when no line is available.
 */
package com.ralvetro.crypttalk.exceptions;

public class NoAvailableLineException extends Exception {
    public NoAvailableLineException() {
        super();
    }
}
