/*
 * Holds one notification as a DBFlow model, either filled from a Notification or left empty for
 * loading, and persists it through BaseModel's save and update. Public fields with Lombok setters
 * carry the state, and equals and hashCode use only id, type and customerId.
 */
package app.database;

import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

public class NotificationModel extends BaseModel{

    @Setter public Integer id;
    @Setter public Date timestamp;
    @Setter public NotificationTypes type;
    @Setter
    @Getter public BigInteger customerId;
    /**
     * read is a primitive and defaults to false, while accepted is a Boolean and may also be null.
     */
    @Setter public boolean read;
    @Setter
    @Getter public Boolean accepted;
    @Setter @Getter public String description;
    @Setter public String contactName;

    public NotificationModel() {

    }

    /**
     * Copies each field from the notification; when it has no contact, customerId and contactName
     * stay null.
     */
    public NotificationModel(Notification notification){
        this.id = notification.getId();
        this.timestamp = notification.getTimestamp();
        this.type = notification.getType();
        if(notification.getContact() != null) {
            this.customerId = notification.getContact().getCustomerId();
        }
        this.read = notification.isRead();
        this.accepted = notification.getAccepted();
        this.description = notification.getDescription();
        if(notification.getContact() != null) {
            this.contactName = notification.getContact().getDisplayName();
        }
    }

    /**
     * Both overrides only delegate to BaseModel and return its success flag unchanged.
     */
    @Override
    public boolean update() {
        return super.update();
    }

    @Override
    public boolean save() {
        return super.save();
    }

    /**
     * @return Id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return Timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * @return Notification type
     * @see NotificationTypes
     */
    public NotificationTypes getType() {
        return type;
    }

    /**
     * @return Contact name
     * @see Notification
     */
    public String getContactName() { return this.contactName; }

    /**
     * @return true - if notification has accepted state. Bool accepted: true - accepted, false - rejected
     * @see Notification
     */
    public Boolean getAcceptedFlag() { return accepted; }

    /**
     * @return read state
     * @see Notification
     */
    public boolean isRead(){ return read; }

    @Override

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NotificationModel.class != o.getClass()) return false;

        NotificationModel that = (NotificationModel) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (type != that.type) return false;
        return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, using multiplier 31 and 0 for null, so equal
        // models hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        return result;
    }

}
