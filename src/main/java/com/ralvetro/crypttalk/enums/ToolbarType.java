/*
 * Two toolbar layouts: NORMAL and WIDE.
 */
package com.ralvetro.crypttalk.enums;

public enum ToolbarType {
    NORMAL,
    WIDE
}
