/*
 * Timer and indicator keys, each a dotted string under com.ralvetro.crypttalk.timers. getName
 * returns that string, while the built-in name() still returns the constant name, such as
 * CALL_DURATION_TIMER.
 */
package com.ralvetro.crypttalk.enums;

public enum Identifiers {

    CALL_DURATION_TIMER("com.ralvetro.crypttalk.timers.callduration"),
    AUTO_HANGUP_TIMER("com.ralvetro.crypttalk.timers.autohangup"),
    CALL_QUALITY_INDICATOR("com.ralvetro.crypttalk.timers.callquality"),
    AUTHENTICATED_INDICATOR("com.ralvetro.crypttalk.timers.authenticated"),
    RELAY_INDICATOR("com.ralvetro.crypttalk.timers.relay");

    public String name;

    Identifiers(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
