package app.messaging;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.ralvetro.crypttalk.services.BluetoothMediaSessionService;
import com.ralvetro.crypttalk.services.intent.BluetoothMediaButtonReceiver;

/**
 * Media session callback of BluetoothMediaSessionService. A media button intent that carries a key
 * event is handed to BluetoothMediaButtonReceiver, which posts it as a BluetoothMediaButtonEvent.
 */
public class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final BluetoothMediaSessionService service;

    public MediaSessionCallback(BluetoothMediaSessionService service) {
        this.service = service;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
        BluetoothMediaButtonReceiver.handleKeyEvent(service.context, event);
        return true;
    }
}
