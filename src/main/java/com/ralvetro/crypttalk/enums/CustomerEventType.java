package com.ralvetro.crypttalk.enums;

/**
 * The type of the customer event.
 */
public enum CustomerEventType
{
    /**
     * valueOf() throws IllegalArgumentException for any name not listed here.
     */
    BANNED,
    UNBANNED,
    RESET
}
