/*
 * Contract for audio output routing: reading and choosing an AudioRoutes value, enabling single
 * routes, setting the speaker, reacting to AudioEvents, and stop and reset.
 */
package app.contract;

import com.ralvetro.crypttalk.enums.AudioEvents;
import com.ralvetro.crypttalk.enums.AudioRoutes;

public interface AudioRouter {
    void stop();

    void reset();

    AudioRoutes getRoute();

    void onAudioEvent(AudioEvents event);

    void setRouteEnabled(AudioRoutes route, boolean enabled);

    void setRoute(AudioRoutes route);

    void setSpeaker(boolean enabled);
}
