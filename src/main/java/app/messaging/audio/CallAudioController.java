/*
 * Plays call and message tones and manages call audio routing on Android. onAudioEvent is the
 * entry point. It ignores the event that is already current, stops and resets the single
 * MediaPlayer, takes exclusive transient audio focus, sets Bluetooth SCO from the route, and picks
 * a raw tone and attributes for the event. It then switches to communication mode and plays the
 * tone; Ringing is handed to the ringer controller instead. currentEvent is shared with the focus
 * and completion listeners: reset only flags itself while an event is active, and the completion
 * listener runs it once playback ends. The route comes from preferences and is applied by
 * setRouteEnabled, which toggles SCO and the speakerphone.
 */
package app.messaging.audio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.AudioEvents;
import com.ralvetro.crypttalk.enums.AudioRoutes;
import com.ralvetro.crypttalk.managers.BluetoothStateManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.audio.TerminalSession;
import app.contract.AudioRouter;
import app.logging.LogManager;

/***
 * Provides method for control audio manager for incoming and outgoing call events
 */
public class CallAudioController implements AudioRouter, BluetoothStateManager.ScoStateListener {

    // Context Injections
    public final ApplicationStateMachine stateMachine;
    public Application application;

    // Services
    public AudioManager audioManager;

    // Attributes
    public AudioEvents currentEvent;
    /**
     * Set when reset is called while an event is active. PlaybackCompletionListener performs the
     * deferred reset after the tone completes.
     */
    public boolean resetPending;
    public RingerController toneCallback;
    public TerminalSession terminal;
    /**
     * Last applied route. It is null until the constructor applies the preference route, and
     * setRouteEnabled compares against it to skip an unchanged route.
     */
    public AudioRoutes route;
    public MediaPlayer mediaPlayer;
    /**
     * Generated once in the constructor and given to the media player for every tone.
     */
    public int audioSessionId;

    // Volume management
    public int savedVolume = -1;
    /**
     * True between a focus loss and the next gain, so that gain re-enables SCO and clears the
     * interrupt.
     */
    public boolean focusLost;

    // Manager
    public BluetoothStateManager bluetoothManager;

    // Preferences
    public SharedPreferences preferences;

    // Attributes
    public static boolean exclusive;
    /**
     * One listener instance is kept because abandonAudioFocus must receive the same listener
     * object that requested focus.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    /**
     * Initialize audio controller
     * @param application context
     * @param preferences user preferences
     * @param callback ring tone player handler
     */
    public CallAudioController(Application application,
                               SharedPreferences preferences,
                               TerminalSession terminal,
                               RingerController callback,
                               ApplicationStateMachine stateMachine) {
        // Configure context
        this.application = application;
        this.preferences = preferences;
        this.terminal = terminal;
        this.toneCallback = callback;
        this.stateMachine = stateMachine;

        // Init audio manager
        this.audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);

        // Generate Audio Session Id
        audioSessionId = audioManager.generateAudioSessionId();

        // Get support for bluetooth
        bluetoothManager = new BluetoothStateManager(application.getApplicationContext(), this);

        // One player is reused for every tone, and onAudioEvent resets it before setting each new
        // data source.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, terminal));
        // route is still null at this point, so this always applies the preference route, setting
        // SCO and the speakerphone.
        setRoute(getRoute());
    }

    /**
     * Static accessors let the focus and completion listeners read this controller's state.
     */
    public static AudioEvents getCurrentEvent(CallAudioController audio) {
        return audio.currentEvent;
    }

    public static boolean isResetPending(CallAudioController audio) {
        return audio.resetPending;
    }

    public static BluetoothStateManager getBluetoothManager(CallAudioController audio) {
        return audio.bluetoothManager;
    }

    public static int getSavedVolume(CallAudioController audio) {
        return audio.savedVolume;
    }

    public static AudioManager getAudioManager(CallAudioController audio) {
        return audio.audioManager;
    }

    public static boolean isFocusLost(CallAudioController audio) {
        return audio.focusLost;
    }

    public static MediaPlayer getMediaPlayer(CallAudioController audio) {
        return audio.mediaPlayer;
    }

    /**
     * Each setter returns the value it stores.
     */
    public static AudioEvents setCurrentEvent(CallAudioController audio, AudioEvents event) {
        audio.currentEvent = event;
        return event;
    }

    public static int setSavedVolume(CallAudioController audio, int volume) {
        audio.savedVolume = volume;
        return volume;
    }

    public static boolean setFocusLost(CallAudioController audio, boolean lost) {
        audio.focusLost = lost;
        return lost;
    }

    @Override
    public AudioRoutes getRoute() {
        // Reads the output preference, using the receiver value when nothing is stored. Only an
        // exact match of the receiver string maps to ReceiverOrBT; any other stored string selects
        // Speaker.
        String value = preferences.getString(application.getString(R.string.default_audio_output_key), application.getString(R.string.default_audio_output_receiver));

        return (value.equals(application.getString(R.string.default_audio_output_receiver))) ? AudioRoutes.ReceiverOrBT :
                AudioRoutes.Speaker;
    }

    @Override
    public void reset() {
        // While an event is active the reset is only flagged, and PlaybackCompletionListener
        // performs it when a tone finishes. With no event, it returns to normal mode, reapplies
        // the preference route and releases audio focus at once.
        if(currentEvent == null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            setRoute(getRoute());
            setAudioExclusive(false);
            resetPending = false;
        } else {
            resetPending = true;
        }
    }

    @Override
    public void stop() {
        // The ringer is stopped unconditionally here, so toneCallback must be non-null whenever
        // stop runs.
        toneCallback.stop();
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
        }
        // Only after ringing is the preference route reapplied; other events keep whatever route
        // is currently set.
        if(currentEvent == AudioEvents.Ringing) {
            setRoute(getRoute());
        }

        // Clearing the event lets a later reset run at once and lets the same event be started
        // again.
        currentEvent = null;
    }

    @Override
    public void onAudioEvent(AudioEvents event) {
        // A repeat of the current event is ignored, so a looping tone is not restarted; two
        // Connecting events in a row play one tone.
        if(currentEvent == event) {
            LogManager.appLogger.debug("AUDIO: event is currently playing.");
            return;
        }

        // stop also stops the ringer and clears currentEvent before the new event replaces it
        // below.
        if(mediaPlayer.isPlaying()) {
            stop();
        }

        // reset returns the player to its idle state, the only state in which setDataSource is
        // accepted.
        mediaPlayer.reset();

        currentEvent = event;

        LogManager.appLogger.info("AUDIO: Playing audio: "+currentEvent.toString());

        // rawId stays 0 for events with no case below, such as NoAudio. Such an event plays no
        // tone, but focus, SCO and communication mode are still set.
        int rawId = 0;
        // Prepare audio attributes
        AudioAttributes attributes = createCallAttributes();
        // Prepare audio looping
        boolean loop = false;

        // Handle exclusive audio access.
        setAudioExclusive(true);

        // Use route if not set
        if(route == null)
            route = getRoute();

        // Define route of audio sco off and get ready
        bluetoothManager.setScoOn(route != AudioRoutes.Speaker);

        // Determines events
        switch (currentEvent) {
            // Message and notification tones use their own attributes; every other event keeps the
            // voice-call attributes built above.
            case Im: {
                attributes = createImAttributes();
                rawId = application.getResources().getIdentifier(application.getString(R.string.im_tone), "raw", application.getPackageName());
                break;
            }
            case Notification: {
                attributes = createNotificationAttributes();
                rawId = application.getResources().getIdentifier( application.getString(R.string.notification_tone), "raw", application.getPackageName());
                break;
            }

            // Call processing
            case Ringback: {
                // Ringback, encrypting, connecting and knocking tones loop until stopped or
                // replaced, and a looping player does not report completion. The other tones play
                // once and then reach the completion listener.
                rawId = application.getResources().getIdentifier(application.getString(R.string.ringback_tone), "raw", application.getPackageName());
                loop = true;
                break;
            }
            case Encrypting: {

                // Stop ringing if it is in progress
                if(toneCallback!=null) {
                    toneCallback.stop();
                }

                // Enable audio terminal
                if(terminal.getUsage() == 0) {
                    // Encrypting acquires the terminal only when it is unused, whereas Connecting
                    // acquires it unconditionally.
                    terminal.acquire(16);
                }

                // The first entry of the encryption tone array is the fallback. If the stored name
                // matches no raw resource, getIdentifier returns 0 and that fallback is kept.
                String tone = preferences.getString(application.getString(R.string.encryption_tone_key), "");
                rawId = application.getResources().getIdentifier(application.getResources().getStringArray(R.array.encryption_tone_value_array)[0], "raw", application.getPackageName());

                try {
                    // use the custom tone if it exists among raw resources
                    int customToneRawId = application.getResources().getIdentifier(tone, "raw", application.getPackageName());
                    rawId = (customToneRawId != 0) ? customToneRawId : rawId;
                    loop = true;
                } catch (Exception e) {
                    LogManager.audioLogger.error( e.toString() );
                    loop = true;
                }

                break;
            }
            case Connecting: {
                // Stop ringing if it is in progress
                if(toneCallback!=null) {
                    toneCallback.stop();
                }

                // Enable audio terminal
                terminal.acquire(16);

                rawId = application.getResources().getIdentifier(application.getString(R.string.connecting_tone), "raw", application.getPackageName());
                loop = true;
                break;
            }
            // Ringing recomputes the route from the preference, sets SCO from it and hands
            // playback to the ringer controller. Returning skips the communication-mode switch and
            // the media player.
            case Ringing: {
                // There is an incoming call

                route = getRoute();

                bluetoothManager.setScoOn(route != AudioRoutes.Speaker);

                // Start ringing
                toneCallback.startRinging(route);
                return;
            }
            case Knocking: {
                // Play knock sound
                rawId = application.getResources().getIdentifier(application.getString(R.string.knocking_tone), "raw", application.getPackageName());
                loop = true;
                break;
            }

            case ConferenceLeft: {
                rawId = application.getResources().getIdentifier(application.getString(R.string.conference_left_tone), "raw", application.getPackageName());
                break;
            }
            case CallEstablished: {
                rawId = application.getResources().getIdentifier(application.getString(R.string.call_established_tone), "raw", application.getPackageName());
                break;
            }
            // CallEnded and Busy stop any ringer before their own tone plays.
            case CallEnded: {
                // Stop tone
                if(toneCallback!=null) {
                    toneCallback.stop();
                }

                rawId = application.getResources().getIdentifier(application.getString(R.string.call_ended_tone), "raw", application.getPackageName());
                break;
            }

            case Busy: {
                // Stop tone
                if(toneCallback!=null) {
                    toneCallback.stop();
                }

                rawId = application.getResources().getIdentifier(application.getString(R.string.busy_tone), "raw", application.getPackageName());
                break;
            }
            case Rejected: {
                rawId = application.getResources().getIdentifier(application.getString(R.string.rejected_tone), "raw", application.getPackageName());
                break;
            }
            case Mute: {
                rawId = application.getResources().getIdentifier(application.getString(R.string.mute_tone), "raw", application.getPackageName());
                break;
            }
            case Unmute: {
                rawId = application.getResources().getIdentifier(application.getString(R.string.unmute_tone), "raw", application.getPackageName());
                break;
            }
        }

        // Communication mode is set for every event that reaches this point, even when no tone
        // resource was found.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if(rawId!=0) {
            try {
                AssetFileDescriptor descriptor = application.getResources().openRawResourceFd(rawId);

                // A null descriptor ends quietly, leaving the mode and focus set above in place.
                if(descriptor == null)
                    return;

                // set audio attributes to media player
                mediaPlayer.setAudioAttributes(attributes);
                // set audio session
                mediaPlayer.setAudioSessionId(audioSessionId);

                // Raw resources sit inside the package file, so the offset and length select the
                // tone's bytes. The descriptor can be closed once the data source is set.
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getLength());
                descriptor.close();
                mediaPlayer.setLooping(loop);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                // Failures are only logged and currentEvent stays set, so a repeat of the same
                // event is ignored until stop clears it.
                LogManager.audioLogger.error("AUDIO: failed to prepare tone: "+e.getMessage());
            }
        }
    }

    // Audio attribute definition ---------------------------------------------------------------------------

    public final AudioAttributes createCallAttributes() {
        // Tones use voice-call attributes by default, playing on the voice-call stream together
        // with the call audio.
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .build();
    }

    /**
     * Instant-message tones play on the system stream.
     */
    public final AudioAttributes createImAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build();
    }

    public final AudioAttributes createNotificationAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build();
    }

    // Bluetooth receiver implementation -------------------------------------------------------------------

    @Override
    public void onScoStateChanged(boolean enabled) {

        // When SCO becomes available during a call it is switched on unless the speaker route is
        // selected. Disabled notifications are not acted on.
        if (enabled) {
            // Try to acquire SCO mode
            if (stateMachine.isInCall() && route != AudioRoutes.Speaker) {
                bluetoothManager.setScoOn(true);
            }
        }
    }

    // Methods ---------------------------------------------------------------------------------------------

    /**
     * Acquiring audio mode
     * @param lock exclusive audio control
     */
    public final void setAudioExclusive(boolean lock) {

        // Prepare audio manager
        AudioManager am;

        am = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);

        // exclusive is static, so focus state is shared by every controller instance, and
        // repeating a lock or an unlock does nothing.
        if (lock && !exclusive) {
            // The flag is set only when focus is granted, so a refused request is tried again on
            // the next lock.
            if (am != null && am.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                LogManager.audioLogger.info("Audio is exclusive.");
                exclusive = true;
            }
        } else if (!lock && exclusive) {
            // For release audio mode

            exclusive = false;

            // The flag is cleared before focus is abandoned, even if the audio service is
            // unavailable.
            if (am != null) {
                am.abandonAudioFocus(focusListener);
            }

            LogManager.audioLogger.info("Audio is not exclusive.");
        }
    }

    /**
     * Handles speaker state for active call
     * @param speakerIsOn user's choose
     */
    @Override
    public void setSpeaker(boolean speakerIsOn) {
        // Turning the speaker on stops every tone and the ringer. Turning it off plays NoAudio,
        // which stops a playing tone without starting a new one, then restarts ringing on the
        // current route.
        if(speakerIsOn) {
            stop();
        } else {
            // Turn off internal ringing sound
            onAudioEvent(AudioEvents.NoAudio);
            toneCallback.startRinging(route);
        }
    }

    /**
     * Route audio to given output
     * @param route use given route
     */
    @Override
    public void setRoute(AudioRoutes route) {
        // Applies the route only if it differs from the current one; setRouteEnabled with true
        // forces the same route again.
        setRouteEnabled(route, false);
    }

    /**
     * Handles route switching for active call
     * @param route desired route state (user's choose)
     * @param turnReceiverNBt apply even if the route is unchanged
     */
    @Override
    public void setRouteEnabled(AudioRoutes route, boolean turnReceiverNBt) {

        // Example: switching from Speaker to ReceiverOrBT turns SCO on and the speakerphone off,
        // while passing ReceiverOrBT again with false changes nothing.
        if(this.route != route || turnReceiverNBt) {
            bluetoothManager.setScoOn(route != AudioRoutes.Speaker);

            // The stored route is later read by tone events to decide SCO and by the SCO listener
            // to decide whether to reconnect.
            this.route = route;
            audioManager.setSpeakerphoneOn(this.route == AudioRoutes.Speaker);
        }
    }
}
