/*
 * Seven state constants, ordered from UNDETERMINED through READY to COMPLETE.
 */
package com.ralvetro.crypttalk.enums;

public enum ApplicationStates {
    UNDETERMINED(),
    INACTIVE(),
    STOPPED(),
    STARTING(),
    STANDBY(),
    READY(),
    COMPLETE()
}
