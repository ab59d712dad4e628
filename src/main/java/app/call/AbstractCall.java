/*
 * Base class for a call: it subscribes to endpoint events, keeps its call, encryption and pause
 * states in a CallStateHolder, and runs a duration timer. Subclasses implement the call actions
 * (end, pause, resume, mute, stop media) and the timer tick. Changes to quality and duration, and
 * every state change reported back by the holder, pass through one notification path to the
 * registered CallListeners. Each change is tagged "quality", "duration", "callState",
 * "encryptionState" or "pauseState".
 */
package app.call;

import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.Identifiers;
import com.ralvetro.crypttalk.enums.PauseStates;
import com.ralvetro.crypttalk.utils.Timer;

import app.audio.DefaultCallListener;
import app.audio.EndPoint;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds information on an generalized abstraction of a call.
 */
public abstract class AbstractCall extends DefaultCallListener implements Timer.OnTimerListener {

    protected boolean recording;
    protected EndPoint callManager;
    protected CallStateHolder states;
    protected long duration;
    protected int id;
    protected String name;
    protected List<CallListener> listeners;
    protected Timer durationTimer;
    protected Date startTime;
    /**
     * Starts at 0; change it through setQuality so listeners hear about it.
     */
    protected int quality;
    boolean active;
    protected boolean muted;
    boolean videoEnabled;

    /**
     *
     * @param callManager endpoint manager used for calling
     */
    public AbstractCall(EndPoint callManager) {
        this.callManager = callManager;
        // The call starts receiving endpoint callbacks, inherited from DefaultCallListener, as
        // soon as it is constructed.
        this.callManager.addListener(this);
        // The holder gets this call as owner, so its setters route each real change back through
        // the fire methods below.
        states = new CallStateHolder(this);
        // The timer is named so that a subclass's onTick can tell duration ticks apart, as
        // ConferenceCall does before it calls setDuration.
        durationTimer = new Timer(Identifiers.CALL_DURATION_TIMER.getName(), 1000);
        durationTimer.setListener(this);
        // A copy-on-write list lets notifyListeners iterate a snapshot. A listener can then add or
        // remove listeners during a callback without a ConcurrentModificationException, as
        // ConferenceCall does when a participant terminates.
        listeners = new CopyOnWriteArrayList<>();
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getQuality() {
        return quality;
    }

    public CallStateHolder getStates() {
        return states;
    }

    public String getName() {
        return name;
    }

    /**
     * True for PAUSED_LOCALLY, PAUSING_LOCALLY and PAUSED_REMOTELY; false for any other value,
     * including the initial null.
     */
    public boolean isPaused() {
        return states.isPaused();
    }

    public boolean isActive() {
        return active;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    //Abstract methods that handle the call logic
    public abstract boolean endCall();
    public abstract boolean pauseCall(int holdId);
    public abstract boolean resume();
    public abstract void stopMedia();
    public abstract boolean mute();
    public abstract boolean unmute();

    /**
     *
     * @param quality call quality
     */
    public void setQuality(int quality) {
        // Setting the current value sends nothing; for example, setting 3 when quality is already
        // 3 returns at once.
        if (this.quality == quality) return;
        int oldQuality = this.quality;
        this.quality = quality;
        notifyListeners("quality", oldQuality, this.quality);
    }

    /**
     *
     * @param duration call duration
     */
    public void setDuration(long duration) {
        // The old value is read before the equality check so that a real change can report it.
        long oldDuration = this.duration;
        if (this.duration == duration) return;
        this.duration = duration;
        notifyListeners("duration", oldDuration, this.duration);
    }

    /**
     *
     * @param listener call listener to remove
     */
    public void removeListener(CallListener listener) {
        if (!listeners.contains(listener)) return;
        listeners.remove(listener);
    }

    /**
     *
     * @param listener call listener to add
     */
    public void addListener(CallListener listener) {
        // The duplicate guard means each listener gets each change once.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    /**
     *
     * @param oldState old {@link CallStates}
     * @param newState new {@link CallStates}
     */
    public void fireCallStateChanged(CallStates oldState, CallStates newState) {
        notifyListeners("callState", oldState, newState);
    }

    /**
     *
     * @param oldState old {@link EncryptionStates}
     * @param newState new {@link EncryptionStates}
     */
    public void fireEncryptionStateChanged(EncryptionStates oldState, EncryptionStates newState) {
        notifyListeners("encryptionState", oldState, newState);
    }

    /**
     *
     * @param oldState old {@link PauseStates}
     * @param newState new {@link PauseStates}
     */
    public void firePauseStateChanged(PauseStates oldState, PauseStates newState) {
        notifyListeners("pauseState", oldState, newState);
    }

    /**
     * Listeners are called synchronously on the caller's thread, in the order they were
     * registered. An exception from one listener propagates and skips the rest.
     */
    private void notifyListeners(String identifier, Object oldValue, Object newValue) {
        for (CallListener l : listeners) {
            l.onCallPropertyChanged(this, identifier, oldValue, newValue);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The new and old values are Integer for "quality", Long for "duration", and the matching enum
     * for the three state identifiers.
     */
    public interface CallListener {
        void onCallPropertyChanged(AbstractCall call, String identifier, Object oldValue, Object newValue);
    }
}
