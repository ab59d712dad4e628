package app.event;

import com.ralvetro.crypttalk.enums.CustomerEventType;

/**
 * Event for communicating customer related events.
 */
public class CustomerEvent {
    /**
     * Final, so the event type cannot change after construction.
     */
    public final CustomerEventType eventType;

    /**
     * @param eventType Type of the event
     */
    public CustomerEvent(CustomerEventType eventType) {
        this.eventType = eventType;
    }
}
