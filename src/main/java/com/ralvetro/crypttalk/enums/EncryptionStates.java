/*
 * Six encryption state constants, starting at NONE and ending with AUTHFAILED.
 */
package com.ralvetro.crypttalk.enums;

public enum EncryptionStates {
    NONE,
    ENCRYPTING,
    HANDSHAKE_COMPLETED,
    ENCRYPTED,
    DECRYPTING,
    AUTHFAILED
}
