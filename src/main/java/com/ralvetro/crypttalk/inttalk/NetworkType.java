/*
 * Network connection kinds, each with a fixed integer code from 0 to 3.
 */
package com.ralvetro.crypttalk.inttalk;

public enum NetworkType {
    None(0),
    WiFi(1),
    Wwan(2),
    Unknown(3);

    NetworkType(int val) {
        value = val;
    }

    public int value;

    public int getValue() { return value; }
}
