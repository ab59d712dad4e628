/*
 * Wraps another exception as the cause of a nested checked exception.
 */
package com.ralvetro.crypttalk.utils;

public class KeyStoreManager {
    public class Exception extends java.lang.Exception {
        public Exception(java.lang.Exception error) {
            super(error);
        }
    }
}
