/*
 * Describes who sent a push, with a BigInteger user id and profile strings; Notification turns it
 * into a SipContact.
 */
package com.ralvetro.crypttalk.models.notification;

import java.math.BigInteger;

import lombok.Data;

@Data
public class PushSender {
    public BigInteger userId;
    public String domain;
    public String firstName;
    public String lastName;
    public String displayName;
    public String email;
    public String status;
    public String securityMode;
    public String appType;
    public String language;
    public String jailbreakStatus;
}
