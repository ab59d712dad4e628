/*
 * Pairs recipient and message ids, with standard getX/setX Lombok accessors, not fluent ones.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import lombok.Data;

@Data
public class Recipient {
    public String recipientId;
    public String messageId;
}
