package app.event;

import lombok.Data;

/**
 * Notifies the app about the result of the enrollment
 */
@Data
public class EnrollmentEvent {
    /**
     * No constructor is declared, so success starts false until set.
     */
    public boolean success;
}
