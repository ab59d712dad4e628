/*
 * With no explicit constructor, type and data start null and needNotification false; @Data setters
 * fill them afterwards.
 */
package app.event;

import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.PushNotification;

import lombok.Data;

@Data
public class PushNotificationEvent {
    public NotificationTypes type;
    public PushNotification data;
    public boolean needNotification;
}
