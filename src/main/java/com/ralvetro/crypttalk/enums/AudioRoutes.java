/*
 * Two route constants: ReceiverOrBT and Speaker.
 */
package com.ralvetro.crypttalk.enums;

public enum AudioRoutes {
    ReceiverOrBT,
    Speaker
}
