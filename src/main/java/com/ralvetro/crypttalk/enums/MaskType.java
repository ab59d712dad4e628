/*
 * Mask kinds, each with a priority and a design type; BAN has priority 1, the rest have 0, and
 * every constant starts as DesignType.LIGHT.
 */
package com.ralvetro.crypttalk.enums;

public enum MaskType {
    BAN(1), NO_NETWORK(0), LICENCE(0), PRIORITY_CALL_WAIT(0), AUDIO_INTTERUPT(0);

    public int priority;
    public DesignType designType;

    MaskType(int priority) {
        this.priority = priority;
        designType = DesignType.LIGHT;
    }
}
