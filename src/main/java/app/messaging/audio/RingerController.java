/*
 * Rings and vibrates for incoming calls. startRinging releases any previous player, builds a
 * looping player from the ringtone preference, falling back to the first entry of the ringtone
 * value array, decides on vibration from ringer mode and the vibrate-on-call setting, sets
 * ringtone audio mode and speakerphone, then starts playback only in normal ringer mode. stop
 * releases the player and cancels vibration. The player field is shared with the error listener,
 * which also clears it.
 */
package app.messaging.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.AudioRoutes;

import app.logging.LogManager;

import java.io.IOException;

public class RingerController {
    /**
     * Alternating off and on times in milliseconds, starting with no delay; the repeat index 5
     * passed in startRinging loops elements 5 to 8 (100, 500, 200, 100) until cancel().
     */
    public static long[] vibrationPattern = { 0, 100, 1000, 300, 200, 100, 500, 200, 100 };
    public final AudioManager audioManager;
    public final Context appContext;
    /**
     * Null when not ringing, after stop(), or after a failed prepare or a playback error.
     */
    public MediaPlayer player;
    public final Vibrator vibrator;

    public final SharedPreferences preferences;

    public RingerController(final Context context, final SharedPreferences preferences) {
        // Holds the application context so the controller does not keep a shorter-lived context
        // such as an activity alive.
        this.appContext = context.getApplicationContext();
        this.preferences = preferences;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Ringtone usage, with STREAM_RING as the stream type for APIs that still use legacy
     * streams.
     */
    public final AudioAttributes buildAudioAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_RING)
                .build();
    }

    /**
     * Can be called when nothing is ringing; vibration is cancelled in every case.
     */
    public void stop() {
        MediaPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            LogManager.audioLogger.info("Stopping ringing...");
            currentPlayer.release();
            this.player = null;
        }
        LogManager.audioLogger.info("Cancelling vibration...");
        this.vibrator.cancel();
    }

    public void startRinging(final AudioRoutes audioRoute) {
        MediaPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        // Read once, so the vibration choice and the playback check below use the same mode.
        int ringerMode = this.audioManager.getRingerMode();

        // May be null when the resource cannot be opened, which makes shouldVibrate return true.
        this.player = createRingtonePlayer();

        // The vibrate-on-call setting counts as on when it has never been saved.
        if (shouldVibrate(this.appContext, this.player, ringerMode,
                this.preferences.getBoolean(this.appContext.getString(R.string.vibrate_on_call_key), true))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 5));
            } else {
                this.vibrator.vibrate(vibrationPattern, 5);
            }
        }

        this.audioManager.setMode(AudioManager.MODE_RINGTONE);
        this.audioManager.setSpeakerphoneOn(audioRoute == AudioRoutes.Speaker);

        // In vibrate or silent mode the new player is kept but never prepared; stop() releases it
        // later.
        if (this.player != null && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (!this.player.isPlaying()) {
                    this.player.prepare();
                    this.player.start();
                    LogManager.audioLogger.info("Playing ringtone...");
                } else {
                    LogManager.audioLogger.warn("Ringtone is already playing.");
                }
            } catch (IllegalStateException | IOException e) {
                LogManager.audioLogger.error(e.getMessage());
                this.player.release();
                this.player = null;
            }
        } else {
            LogManager.audioLogger.info("Not ringing, ringer mode: " + ringerMode);
        }
    }

    // Without a ringtone player always vibrate; otherwise follow the ringer mode and the vibrate-on-call setting.
    public final boolean shouldVibrate(Context context, MediaPlayer mediaPlayer, int ringerMode, boolean vibrateOnCall) {
        if (mediaPlayer == null) {
            return true;
        } else if (this.vibrator != null && this.vibrator.hasVibrator()) {
            // Example: setting on and ringer mode VIBRATE gives true; setting off and mode NORMAL
            // gives false.
            if (vibrateOnCall) {
                return ringerMode != AudioManager.RINGER_MODE_SILENT;
            } else {
                return ringerMode == AudioManager.RINGER_MODE_VIBRATE;
            }
        } else {
            // Without vibrator hardware there is no vibration, whatever the setting says.
            return false;
        }
    }

    public final MediaPlayer createRingtonePlayer() {
        // The empty default matches no resource name, so the fallback id is kept.
        String ringtoneName = preferences.getString(this.appContext.getString(R.string.ringtone_key), "");
        int resourceId = this.appContext.getResources().getIdentifier(
                this.appContext.getResources().getStringArray(R.array.ringtone_value_array)[0],
                "raw",
                this.appContext.getPackageName());
        try {
            int selectedId = this.appContext.getResources().getIdentifier(ringtoneName, "raw", this.appContext.getPackageName());
            // getIdentifier returns 0 when the name is unknown, so only a real match replaces the
            // fallback.
            if (selectedId != 0) {
                resourceId = selectedId;
            }
        } catch (Exception e) {
            LogManager.audioLogger.error(e.toString());
        }

        MediaPlayer mediaPlayer = new MediaPlayer();
        // With no id at all, a player without a data source is returned; preparing it in
        // startRinging throws IllegalStateException, which is caught there.
        if (resourceId != 0) {
            AssetFileDescriptor descriptor = null;
            try {
                descriptor = this.appContext.getResources().openRawResourceFd(resourceId);
                if (descriptor == null) {
                    return null;
                }

                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mediaPlayer.setOnErrorListener(new MediaErrorListener());
                // Attributes must be set before prepare(), which startRinging calls later.
                mediaPlayer.setAudioAttributes(this.buildAudioAttributes());
                descriptor.close();
                // Looping keeps the ringtone going until stop() or startRinging releases the
                // player.
                mediaPlayer.setLooping(true);
            } catch (IOException e) {
                LogManager.audioLogger.error("AUDIO: failed to prepare tone: " + e.getMessage());
                mediaPlayer.release();
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }

        return mediaPlayer;
    }

    /**
     * Frees a player that reports an error and clears the field so later calls do not touch it.
     * Returning false marks the error as unhandled, which leads MediaPlayer to call an
     * OnCompletionListener; none is set here.
     */
    private class MediaErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            LogManager.audioLogger.error("Media player error: " + what + ", " + extra);
            mediaPlayer.release();
            RingerController.this.player = null;
            return false;
        }
    }
}
