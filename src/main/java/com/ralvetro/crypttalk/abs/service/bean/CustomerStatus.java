/*
 * Converts single-letter status strings to enum constants and back. Each constant's value equals
 * its name, and toString returns that value. fromValue resolves strings through a map that is
 * filled once at class load.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

public enum CustomerStatus {

    C("C"),
    G("G"),
    R("R"),
    B("B");
    public final String value;
    public final static Map<String, CustomerStatus> CONSTANTS = new HashMap<String, CustomerStatus>();

    static {
        for (CustomerStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private CustomerStatus(String value) {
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
     * Lookup is exact and case-sensitive: "G" gives G, while "g", any other string or null throws
     * IllegalArgumentException.
     */
    public static CustomerStatus fromValue(String value) {
        CustomerStatus constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
