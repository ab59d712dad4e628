package app.event;

import lombok.Data;

/**
 * Notifies about a new outgoing message
 */
@Data
public class NewOutgoingMessageEvent {
    /**
     * Carries only the message id, not the message itself.
     */
    public long messageId;

    public NewOutgoingMessageEvent(long messageId) {
        this.messageId = messageId;
    }
}
