/*
 * States of a message, running from composing through upload, encryption, sending, delivery and
 * reading, plus the receive-side decrypt and acknowledge steps. The from method maps
 * SentMessageState values onto these states.
 */
package com.ralvetro.crypttalk.enums;

import com.ralvetro.crypttalk.inttalk.SentMessageState;

public enum MessageStates {

    COMPOSED,
    UPLOADING,
    UPLOADED,
    ENCRYPTING,
    ENCRYPTED,
    SENDING,
    DELIVERED,
    SENDING_FAILED,
    RECEIVED,
    DECRYPTING,
    DECRYPTED,
    ACKNOWLEDGING,
    ACKNOWLEDGED,
    READ,
    SENT,
    DOWNLOADED,
    UPLOADING_FAILED;

    /**
     * Sending maps to SENDING and Displayed maps to READ. A null argument throws
     * NullPointerException at the switch.
     */
    public static MessageStates from(SentMessageState sentMessageState) {
        switch (sentMessageState) {
            case Sending:
                return SENDING;
            case Sent:
                return SENT;
            case Failed:
                return SENDING_FAILED;
            case Delivered:
                return DELIVERED;
            case Displayed:
                return READ;
            case Downloaded:
                return DOWNLOADED;
            default:
                return ENCRYPTED;// any other state is treated as encrypted
        }
    }
}
