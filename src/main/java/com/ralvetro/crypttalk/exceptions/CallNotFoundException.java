/*
 * Checked exception, carrying no message, for when a call is not found.
 */
package com.ralvetro.crypttalk.exceptions;

public class CallNotFoundException  extends Exception {
    public CallNotFoundException() {
        super();
    }
}
