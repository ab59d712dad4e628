package app.event;

import com.ralvetro.crypttalk.enums.AudioEvents;

/**
 * To propagate audio events
 */
public class AudioEventSource {
    public AudioEvents getEvent() {
        throw null;
    }
}
