/*
 * Converts account type strings to enum constants and back. Each constant's value equals its name,
 * and toString returns that value. fromValue resolves strings through a map that is filled once
 * when the class loads.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

public enum AccountType {

    ACTIVE("ACTIVE"),
    FREE("FREE"),
    TEST("TEST"),
    TRIAL("TRIAL");
    public final String value;
    public final static Map<String, AccountType> CONSTANTS = new HashMap<String, AccountType>();

    static {
        for (AccountType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private AccountType(String value) {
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
     * Lookup is exact and case-sensitive: "TRIAL" gives TRIAL, while "trial", an unknown string or
     * null throws IllegalArgumentException.
     */
    public static AccountType fromValue(String value) {
        AccountType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
