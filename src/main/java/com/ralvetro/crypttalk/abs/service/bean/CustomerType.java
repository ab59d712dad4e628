/*
 * Converts two-letter customer type strings to enum constants and back. Each value equals the
 * constant's name, and toString returns it. fromValue resolves strings through a map filled once
 * at class load.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

public enum CustomerType {

    LI("LI"),
    PR("PR");
    public final String value;
    public final static Map<String, CustomerType> CONSTANTS = new HashMap<String, CustomerType>();

    static {
        for (CustomerType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private CustomerType(String value) {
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
     * "PR" gives PR, while "pr", an unknown code or null throws IllegalArgumentException.
     */
    public static CustomerType fromValue(String value) {
        CustomerType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
