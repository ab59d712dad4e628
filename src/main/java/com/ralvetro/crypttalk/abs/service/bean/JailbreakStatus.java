/*
 * Two-valued enum whose string form is its value; fromValue maps a string back through a lookup
 * map built once when the class loads.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

public enum JailbreakStatus {

    YES("YES"),
    NO("NO");
    public final String value;
    /**
     * Filled by the static block below with each constant keyed by its exact string, so lookups
     * are case-sensitive.
     */
    public final static Map<String, JailbreakStatus> CONSTANTS = new HashMap<String, JailbreakStatus>();

    static {
        for (JailbreakStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    JailbreakStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Any string not in the map, null included, throws IllegalArgumentException carrying that
     * input.
     */
    public static JailbreakStatus fromValue(String value) {
        JailbreakStatus constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
