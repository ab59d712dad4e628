package com.ralvetro.crypttalk.enums;

public enum DNDStates {
    /**
     * Unknown state
     */
    UNKNOWN,
    /**
     * All notifications allowed
     */
    OFF,
    PRIORITY_ONLY,
    /**
     * Doesn\'t allow anything
     */
    TOTAL_SILENCE,
    /**
     * The trailing comma after the last constant is legal Java.
     */
    ALARMS_ONLY,
}
