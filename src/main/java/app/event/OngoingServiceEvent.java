package app.event;

import lombok.Data;

/**
 * Notifies the state of ongoing service
 */
@Data
public class OngoingServiceEvent {
    /**
     * Lombok equality compares only inCall, so equal states give equal events.
     */
    public boolean inCall;

    public OngoingServiceEvent(boolean inCall) {
        this.inCall = inCall;
    }
}
