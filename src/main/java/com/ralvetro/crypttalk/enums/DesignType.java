/*
 * Two theme constants: LIGHT and DARK.
 */
package com.ralvetro.crypttalk.enums;

public enum DesignType {
    LIGHT,
    DARK
}
