/*
 * Push payload fields; Notification.buildFromPushNotification reads id, type and sender through
 * the getters Lombok generates.
 */
package com.ralvetro.crypttalk.models.notification;

import com.ralvetro.crypttalk.enums.NotificationTypes;

import lombok.Data;

@Data
public class PushNotification {
    public int id;
    public NotificationTypes type;
    public PushSender sender;
    public String description;
    public String callerId;
    public String senderId;
    public String domain;
}
