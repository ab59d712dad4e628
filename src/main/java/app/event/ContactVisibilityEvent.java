package app.event;

import app.database.CallRecord;

// Event carrying a call record and whether it is visible
public class ContactVisibilityEvent {

    // Call record the event refers to
    public final CallRecord info;

    // Visibility info
    public final boolean visible;

    // Constructor
    public ContactVisibilityEvent(CallRecord info, boolean visible) {
        // Both fields are final, so the event never changes after construction; info may be null.
        this.info = info;
        this.visible = visible;
    }
}
