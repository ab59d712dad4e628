package app.event;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Event to notify proximity sensors detection result
 */
@Getter
@EqualsAndHashCode
@ToString
public class ProximitySensorEvent {

    /**
     * Lombok equality compares only near, so equal readings give equal events.
     */
    public boolean near;

    public ProximitySensorEvent(boolean near){
        this.near = near;
    }
}
