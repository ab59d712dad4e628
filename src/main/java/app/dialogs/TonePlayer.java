/*
 * Plays short sounds stored as raw resources through one MediaPlayer that is reused across calls.
 * Each play stops any current sound, resets the player, loads the resource, prepares it
 * synchronously and starts it. release() frees the player, after which the object should not be
 * used again.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class TonePlayer {
    public MediaPlayer player;
    public Context context;

    public TonePlayer(Context context) {
        this.context = context;
        this.player = new MediaPlayer();
    }

    public void playRawResource(int resource) {
        // Any failure, such as a missing resource id, ends the call silently with nothing played.
        try {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            // reset() returns the player to its idle state, the only state in which setDataSource
            // is allowed.
            this.player.reset();
            AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(resource);
            if (afd == null) return;
            this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            // prepare() blocks until the sound is ready, which is acceptable for short raw files.
            this.player.prepare();
            this.player.start();
        } catch (Exception e) {

        }
    }

    public void release() {
        if (this.player.isPlaying()) {
            this.player.stop();
        }
        this.player.release();
    }
}
