/*
 * Invitation options as single-bit flags, which exists tests against a combined mask.
 */
package com.ralvetro.crypttalk.enums;

public enum InvitationTypes {
    SEARCH_FOR_USERS(0x01),
    INVITE_BY_EMAIL(0x02),
    CONNECT_WITH_CODE(0x04);

    public int flag;

    InvitationTypes(int flag) {
        this.flag = flag;
    }

    /**
     * With flags 0x05, SEARCH_FOR_USERS and CONNECT_WITH_CODE match and INVITE_BY_EMAIL does not.
     */
    public boolean exists(int flags) {
        return (flags & flag) == flag;
    }
}
