/*
 * Four single-letter status constants: C, G, R and B.
 */
package com.ralvetro.crypttalk.enums;

public enum ContactStatus {
    C,
    G,
    R,
    B;
}
