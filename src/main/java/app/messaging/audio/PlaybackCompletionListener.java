/*
 * When a tone finishes, clears the controller's current event so a new event can play. If a reset
 * was deferred while the tone played, it now performs the reset, releases the terminal and turns
 * Bluetooth SCO off.
 */
package app.messaging.audio;

import android.media.MediaPlayer;

import app.audio.TerminalSession;
import app.logging.LogManager;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CallAudioController audio;
    public final TerminalSession terminal;

    public PlaybackCompletionListener(CallAudioController audio, TerminalSession terminal) {
        this.audio = audio;
        this.terminal = terminal;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        CallAudioController.setCurrentEvent(audio,null);

        if (CallAudioController.isResetPending(audio)) {
            audio.reset();

            LogManager.audioLogger.info("Stopping terminal.");
            terminal.release(true);

            CallAudioController.getBluetoothManager(audio).setScoOn(false);
        }
    }

}
