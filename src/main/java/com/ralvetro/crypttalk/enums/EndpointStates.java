/*
 * Five endpoint state constants, ordered from STOPPED through to REGISTERED.
 */
package com.ralvetro.crypttalk.enums;

public enum EndpointStates {
    STOPPED(),
    STARTING(),
    STARTED(),
    REGISTERING(),
    REGISTERED()
}
