/*
 * Carries whether audio was interrupted; Lombok @Data adds accessors, equals and toString.
 */
package app.event;

import lombok.Data;

@Data
public class AudioInterruptEvent {
    public boolean interrupted;

    public AudioInterruptEvent(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
