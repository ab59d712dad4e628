/*
 * Fills the audioManager field of an AudioEventSubscriber; each injectMembers call supplies a
 * newly constructed TerminalSession.
 */
package app.enrollment;

import dagger.MembersInjector;

import app.audio.TerminalSession;

public final class AudioEventSubscriberInjector implements MembersInjector<AudioEventSubscriber> {

    @Override
    public void injectMembers(AudioEventSubscriber instance) {
        injectAudioManager(instance, new TerminalSession());
    }

    /**
     * Static, so a caller can also set the field directly with a TerminalSession of its own.
     */
    public static void injectAudioManager(AudioEventSubscriber instance, TerminalSession audioManager) {
        instance.audioManager = audioManager;
    }
}
