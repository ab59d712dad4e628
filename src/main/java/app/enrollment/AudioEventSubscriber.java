/*
 * Receives AudioEventSource events from the default EventBus on the main thread, after the
 * application's dependency component has filled its TerminalSession field.
 */
package app.enrollment;

import android.app.Application;

import com.ralvetro.crypttalk.CryptTalkApplication;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import app.audio.TerminalSession;
import app.event.AudioEventSource;

public class AudioEventSubscriber {
    @Inject
    public TerminalSession audioManager;

    public AudioEventSubscriber(Application application) {
        ((CryptTalkApplication) application).getAppComponent()
                .inject(this);
        // Registration comes after injection, so no event can reach the handler before
        // audioManager is set.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEventSource event) {
        event.getEvent();
        throw null;
    }
}
