/*
 * Unbound service that owns a MediaSessionCompat so media button presses reach
 * MediaSessionCallback. onCreate builds and configures the session and stores it in the field.
 * Each start command activates the session and hands the start intent to MediaButtonReceiver,
 * which dispatches the key to the callback. onDestroy deactivates and releases the session, so the
 * field must have been set by onCreate before either of the other two runs.
 */
package com.ralvetro.crypttalk.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.media.session.MediaButtonReceiver;

import app.logging.LogManager;
import app.messaging.MediaSessionCallback;

public class BluetoothMediaSessionService extends Service {
    public static final String SESSION_TAG = BluetoothMediaSessionService.class.getSimpleName();

    public final MediaSessionCompat.Callback callback = new MediaSessionCallback(this);

    public MediaSessionCompat mediaSession;
    public Context context;

    @Override
    public void onCreate() {
        context = this;
        LogManager.audioLogger.info("Creating bluetooth media session service.");
        MediaSessionCompat mediaSession = new MediaSessionCompat(this, SESSION_TAG);
        PlaybackStateCompat.Builder playBackStateBuilder = new PlaybackStateCompat.Builder();
        // The advertised actions tell controllers which transport commands this session accepts.
        playBackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY |
                PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_STOP |
                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID);
        // The session reports that it is playing, at position 0 and normal speed 1.0.
        playBackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1.0f);

        mediaSession.setPlaybackState(playBackStateBuilder.build());
        mediaSession.setCallback(callback);
        // These flags make the session receive media button and transport control events, which it
        // passes to the callback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Volume changes made through this session apply to the voice call stream.
        mediaSession.setPlaybackToLocal(AudioManager.STREAM_VOICE_CALL);

        // The session is assigned to the field only after it is fully configured.
        this.mediaSession = mediaSession;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        LogManager.audioLogger.info("Destroying bluetooth media session command...");
        mediaSession.setActive(false);
        mediaSession.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogManager.audioLogger.info("Starting bluetooth media session command...");

        mediaSession.setActive(true);
        // The session is activated before the intent is handled. handleIntent takes the KeyEvent
        // from a media button intent and dispatches it to the session's callback.
        MediaButtonReceiver.handleIntent(mediaSession, intent);

        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }
}
