/*
 * Describes a product as a Lombok data bean with chained fluent accessors; its unit enum converts
 * to and from an exact string code.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class Product {
    public enum Unit {
        Y("Y"),
        M("M"),
        D("D");

        public static final Map<String, Unit> CONSTANTS = new HashMap<>();

        static {
            // Runs after CONSTANTS is created, because enum statics initialize in declaration
            // order after the constants, so every code is in the map before fromValue is called.
            for (Unit c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        public final String value;

        Unit(String value) {
            this.value = value;
        }

        public static Unit fromValue(String value) {
            // The match is exact and case-sensitive: fromValue("M") gives M, while "m" or null
            // throws.
            Unit constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

    }

    public Integer id;
    public String productId;
    public String displayName;
    public Integer duration;
    public Unit unit;
    public String expiryDate;
    public String purchaseDate;
    public Boolean trial;
    public Integer maxContacts;
    public String conference;

    public String productEndDate;
}
