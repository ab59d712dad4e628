/*
 * Holds the call, encryption and pause states of one call and forwards every actual change to the
 * owning call, which turns it into a listener notification. All three states start as null. With a
 * null owner, changes are only stored.
 */
package app.call;

import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.PauseStates;

/**
 * Holds information on an abstraction of a call.
 */
public class CallStateHolder {

    private CallStates callState;
    private EncryptionStates encryptionState;
    private PauseStates pauseState;
    private AbstractCall owner;

    public CallStateHolder(AbstractCall owner) {
        this.owner = owner;
    }

    public CallStates getCallState() {
        return callState;
    }

    public EncryptionStates getEncryptionState() {
        return encryptionState;
    }

    public PauseStates getPauseState() {
        return pauseState;
    }

    public void setCallState(CallStates callState) {
        CallStates oldState = this.callState;
        // Enum identity comparison: re-setting the current value fires nothing, while the first
        // set from null fires with oldState null.
        if (oldState == callState) return;
        this.callState = callState;
        // The owner check lets a holder be used without a call.
        if (null != owner)
            owner.fireCallStateChanged(oldState, callState);
    }

    public void setEncryptionState(EncryptionStates encryptionState) {
        EncryptionStates oldState = this.encryptionState;
        if (oldState == encryptionState) return;
        this.encryptionState = encryptionState;
        if (null != owner)
            owner.fireEncryptionStateChanged(oldState, encryptionState);
    }

    public void setPauseState(PauseStates pauseState) {
        PauseStates oldState = this.pauseState;
        if (oldState == pauseState) return;
        this.pauseState = pauseState;
        if (null != owner)
            owner.firePauseStateChanged(oldState, pauseState);
    }

    /**
     * These overloads are chosen by the argument's static type. A bare setState(null) does not
     * compile, because it is ambiguous between the three.
     */
    public void setState(CallStates callState) {
        setCallState(callState);
    }

    public void setState(EncryptionStates encryptionState) {
        setEncryptionState(encryptionState);
    }

    public void setState(PauseStates pauseState) {
        setPauseState(pauseState);
    }

    /**
     *
     * @return true if this call is paused (locally or remotely)
     */
    public boolean isPaused() {
        // PAUSING_LOCALLY already counts as paused. There is no remote pausing value, so only
        // PAUSED_REMOTELY counts on that side.
        return pauseState == PauseStates.PAUSED_LOCALLY ||
                pauseState == PauseStates.PAUSING_LOCALLY ||
                pauseState == PauseStates.PAUSED_REMOTELY;
    }
}
