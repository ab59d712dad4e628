/*
 * Base for notification view models. It holds a replaceable Notification reference for binding and
 * leaves the choice of layout resource to each subclass.
 */
package app.model2;

import androidx.databinding.BaseObservable;

import com.ralvetro.crypttalk.models.notification.Notification;

public abstract class NotificationViewModel extends BaseObservable {

    public Notification notification;

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(final Notification notification) {
        this.notification = notification;
    }

    public abstract int getLayoutId();
}
