package app.event;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;

// Represents a progress event of the app
public class ProgressEvent {

    // Type of the progress event
    public ProgressEventTypes type;

    // Constructor
    public ProgressEvent(ProgressEventTypes type) {
        this.type = type;
    }

    /**
     * The type field is public and may be reassigned, so this returns its current value.
     */
    public ProgressEventTypes getType() {
        return type;
    }
}
