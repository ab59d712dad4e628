/*
 * Pause states: none, pausing locally, paused locally or remotely, and resuming locally.
 */
package com.ralvetro.crypttalk.enums;

public enum PauseStates {

    NONE,
    PAUSING_LOCALLY,
    PAUSED_LOCALLY,
    PAUSED_REMOTELY,
    RESUMING_LOCALLY;
}
