/*
 * Mutes or unmutes the device microphone through the system AudioManager, which it reaches via an
 * application context stored when an instance is built.
 */
package app.audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import app.log.LogFilter;

public class AudioMuteController implements LogFilter {
    /**
     * This field is static, so each constructor call replaces it for every instance, and it stays
     * null until one instance is built.
     */
    public static Context appContext;
    public int savedMode = 0;
    public int savedRingerMode = 0;

    public AudioMuteController(Application app) {
        appContext = app.getApplicationContext();
    }

    public void setMicrophoneMuted(boolean muted) {
        AudioManager manager = (AudioManager) AudioMuteController.appContext
                .getSystemService(Context.AUDIO_SERVICE);
        manager.setMicrophoneMute(muted);
    }
}
