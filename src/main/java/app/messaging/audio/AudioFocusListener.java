/*
 * Reacts to system audio focus changes by reading and writing the call audio controller's shared
 * state: saved volume, the focus-lost flag, current event, media player and Bluetooth SCO. Ducking
 * saves the voice-call stream volume and lowers it to 1. A transient or full loss turns SCO off,
 * pauses the player, marks focus as lost and posts an interrupt event. A gain restores any saved
 * volume. After a loss, a gain also clears the interrupt and turns SCO back on, and a ringing tone
 * is restarted in either case.
 */
package app.messaging.audio;

import android.media.AudioManager;

import com.ralvetro.crypttalk.enums.AudioEvents;

import app.event.AudioInterruptEvent;
import app.logging.LogManager;
import org.greenrobot.eventbus.EventBus;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final CallAudioController audio;

    public AudioFocusListener(CallAudioController audio) {
        this.audio = audio;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogManager.appLogger.info("Audio focus has changed:" + focusChange);

        switch (focusChange) {
            // Both the duck-loss and the may-duck gain lower the volume. For example, a stream at
            // volume 5 is saved and set to 1, and the ringtone is paused only while the current
            // event is Ringing.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                // Lower the volume
                CallAudioController.setSavedVolume(audio,CallAudioController.getAudioManager(audio).getStreamVolume(AudioManager.STREAM_VOICE_CALL));
                CallAudioController.getAudioManager(audio).setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
                if (CallAudioController.getCurrentEvent(audio) == AudioEvents.Ringing) {
                    CallAudioController.getMediaPlayer(audio).pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS: {
                // Pause playback
                CallAudioController.getBluetoothManager(audio).setScoOn(false);
                CallAudioController.setFocusLost(audio, true);
                CallAudioController.getMediaPlayer(audio).pause();
                EventBus.getDefault().post(new AudioInterruptEvent(true));
                break;
            }
            case AudioManager.AUDIOFOCUS_GAIN: {
                // -1 means no saved volume, so a gain without an earlier duck leaves the volume
                // alone. Setting it back to -1 stops a second gain from restoring it again.
                if (CallAudioController.getSavedVolume(audio) != -1) {
                    CallAudioController.getAudioManager(audio).setStreamVolume(AudioManager.STREAM_VOICE_CALL, CallAudioController.getSavedVolume(audio), 0);
                    CallAudioController.setSavedVolume(audio,-1);
                }

                // Only a gain that follows a loss resumes SCO and playback; a gain after ducking
                // restores the volume and resumes a ringtone paused by the duck.
                if (CallAudioController.isFocusLost(audio)) {
                    CallAudioController.setFocusLost(audio,false);
                    EventBus.getDefault().post(new AudioInterruptEvent(false));
                    // Resume Playback
                    CallAudioController.getBluetoothManager(audio).setScoOn(true);
                    if(CallAudioController.getCurrentEvent(audio) == AudioEvents.Ringing) {
                        CallAudioController.getMediaPlayer(audio).start();
                    }
                } else if (CallAudioController.getCurrentEvent(audio) == AudioEvents.Ringing) {
                    CallAudioController.getMediaPlayer(audio).start();
                }

                break;
            }
        }
    }
}
