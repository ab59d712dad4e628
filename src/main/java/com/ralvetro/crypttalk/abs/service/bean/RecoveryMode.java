/*
 * Lists recovery modes whose string codes equal their names, with a lookup map built once at class
 * load to parse codes back.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

public enum RecoveryMode {
    NONE("NONE"),
    OPTIONAL("OPTIONAL"),
    MANDATORY("MANDATORY");

    public static final Map<String, RecoveryMode> CONSTANTS = new HashMap<>();

    static {
        for (RecoveryMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    public final String value;

    RecoveryMode(String value) {
        this.value = value;
    }

    public static RecoveryMode fromValue(String value) {
        // The HashMap lookup is exact: fromValue("optional") or null throws
        // IllegalArgumentException.
        RecoveryMode constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the code, so toString matches name() for each constant.
        return this.value;
    }

    public String value() {
        return this.value;
    }

}
