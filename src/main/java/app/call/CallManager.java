/*
 * Keeps at most two calls, one on an active line and one on a passive line, and moves them between
 * the lines as calls are added, swapped, merged into a ConferenceCall, taken out of a conference
 * or hung up. Changes made through setActiveCall and setPassiveCall are published to the
 * registered CallPropertyListeners as "activeCall" or "passiveCall" property changes. The manager
 * listens to each call it adds and hangs a call up once it reports TERMINATED. It also takes
 * ContactPair events from the default EventBus. Emptying the active line tells the
 * ApplicationStateMachine that the app is no longer in a call.
 */
package app.call;

import app.audio.EndPoint;
import app.event.ContactEvent;
import app.event.ContactPair;
import app.model.SipContact;

import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.exceptions.CallNotFoundException;
import com.ralvetro.crypttalk.exceptions.NoAvailableLineException;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallManager implements  AbstractCall.CallListener {
    public EndPoint endPoint;
    public AbstractCall activeCall;
    public AbstractCall passiveCall;
    public ApplicationStateMachine stateMachine;

    /**
     * Copy-on-write, so notifyListeners can keep iterating while a listener adds or removes
     * listeners from inside its callback.
     */
    public List<CallPropertyListener> listeners;
    public CallManager(EndPoint endPoint, ApplicationStateMachine stateMachine) {
        this.endPoint = endPoint;
        this.stateMachine = stateMachine;

        listeners = new CopyOnWriteArrayList<>();

        EventBus.getDefault().register(this);
    }
    public AbstractCall getPassiveCall() {
        return passiveCall;
    }
    public boolean hasActiveCall() {
        return activeCall != null;
    }
    /**
     * False only when both lines are taken, which is exactly the case in which addCall throws
     * NoAvailableLineException.
     */
    public boolean hasFreeLine() { return activeCall == null || passiveCall == null; }
    public boolean hasPassiveCall() {
        return passiveCall != null;
    }
    /**
     * Leaves one conference on the active line and the passive line empty. A conference already on
     * either line takes in the other call, which must be a SingleCall for the cast to work.
     * Otherwise a new conference is built from the passive call, set ESTABLISHED and ENCRYPTED
     * directly, and given the active call.
     */
    public void merge() throws IllegalArgumentException {
        if( activeCall == null || passiveCall == null)
            throw new IllegalArgumentException("Active and passive call should have value for merge.");
        if( activeCall instanceof  ConferenceCall) {
            ConferenceCall conferenceCall = (ConferenceCall) activeCall;
            conferenceCall.addParticipant((SingleCall) passiveCall);
            // Cleared without setPassiveCall, so listeners hear only the activeCall change.
            passiveCall = null;
            setActiveCall(conferenceCall);
            activeCall.mute();
        } else if( passiveCall instanceof  ConferenceCall) {
            ConferenceCall conferenceCall = (ConferenceCall) passiveCall;
            conferenceCall.addParticipant((SingleCall) activeCall);
            passiveCall = null;
            setActiveCall(conferenceCall);
            activeCall.mute();
        } else {
            ConferenceCall conferenceCall = new ConferenceCall(endPoint, (SingleCall) passiveCall);
            conferenceCall.getStates().setState(CallStates.ESTABLISHED);
            conferenceCall.getStates().setState(EncryptionStates.ENCRYPTED);
            conferenceCall.addParticipant((SingleCall) activeCall);
            passiveCall = null;
            setActiveCall(conferenceCall);
            activeCall.mute();
        }
    }

    /**
     * A pair with no second element hangs up its first element, ignoring a call that is on no
     * line. Otherwise the second element becomes the active call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConferenceCallTerminated(ContactPair pair) {
        if( pair.getSecond() == null) {
            try {
                hangUp(pair.getFirst());
            } catch (CallNotFoundException e) {
                // The call is no longer on a line; nothing to hang up.
            }
        } else {
            setActiveCall(pair.getSecond());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallLeftConference(ContactEvent evt) {

    }
    /**
     * Finds the call on a line by equals and removes it, promoting a waiting passive call to
     * active and calling mute() on it. A call on neither line throws CallNotFoundException and
     * stays subscribed.
     */
    public void hangUp(AbstractCall call) throws CallNotFoundException {
        if(call.equals(activeCall) || call.equals(passiveCall)) {
            if( call.equals(activeCall)) {
                if( passiveCall != null) {
                    AbstractCall waitingCall = passiveCall;
                    setPassiveCall(null);
                    setActiveCall(waitingCall);
                    activeCall.mute();
                }
                else
                    setActiveCall(null);
            } else if( call.equals(passiveCall)) {
                setPassiveCall(null);
            }
        } else
            throw new CallNotFoundException();
        call.removeListener(this);
    }
    /**
     * Setting the current call again does nothing, with one exception: a ConferenceCall with no
     * passive call re-sends activeCall with itself as both old and new value. That is how merge()
     * into an already active conference still notifies listeners.
     */
    public void setActiveCall(AbstractCall call) {
        if( activeCall != null && activeCall.equals(call)) {
            if( activeCall instanceof ConferenceCall) {
                if (passiveCall == null)
                    notifyListeners("activeCall", activeCall, activeCall);
            }
            return;
        }
        AbstractCall oldValue = activeCall;
        activeCall = call;
        // Only the null case touches the state machine; setting a call never marks the app as in a
        // call here.
        if( activeCall == null)
            stateMachine.setInCall(false);
        notifyListeners("activeCall", oldValue, activeCall);
    }
    public void setPassiveCall(AbstractCall call) {
        if(passiveCall != null && passiveCall.equals(call))
            return;
        AbstractCall oldValue = passiveCall;
        passiveCall = call;
        notifyListeners("passiveCall", oldValue, passiveCall);
    }
    /**
     * Moves a passive call to the active line: the old active call gets resume() and the new one
     * gets mute(). The fields are swapped directly, so no listener is notified. Asking for the
     * call that is already active does nothing.
     */
    public void swapLines(AbstractCall call) throws CallNotFoundException {
        if(call.equals(activeCall) || call.equals(passiveCall)) {
            if (call.equals(activeCall))
                return;
            else if (call.equals(passiveCall)) {
                activeCall.resume();
                AbstractCall temp = passiveCall;
                passiveCall = activeCall;
                activeCall = temp;
                activeCall.mute();
            }
        } else
            throw new CallNotFoundException();
    }
    public AbstractCall getActiveCall() {
        return activeCall;
    }
    // The active line is searched first, then the passive line.
    public boolean hasContact(SipContact contact) {
        if(activeCall != null) {
            if( activeCall instanceof  SingleCall) {
                SingleCall singleCall = (SingleCall)activeCall;
                if( singleCall.getContact().equals(contact))
                    return true;
            } else if( activeCall instanceof ConferenceCall) {
                ConferenceCall conference = (ConferenceCall)activeCall;
                // A conference matches if any participant's contact equals the one given.
                for( int i = 0; i < conference.getParticipantCount(); i++) {
                    if( conference.getParticipant(i).getContact().equals(contact))
                        return true;
                }
            }
        }
        if( passiveCall != null) {
            if( passiveCall  instanceof  SingleCall) {
                SingleCall singleCall = (SingleCall)passiveCall;
                if (singleCall.getContact().equals(contact))
                    return true;
            } else if( passiveCall  instanceof ConferenceCall) {
                ConferenceCall conference = (ConferenceCall)passiveCall;
                for( int i = 0; i < conference.getParticipantCount(); i++) {
                    if( conference.getParticipant(i).getContact().equals(contact))
                        return true;
                }
            }
        }

        return false;
    }
    @Override
    public void onCallPropertyChanged(AbstractCall source, String property, Object oldValue, Object newValue) {
        // Only callState changes are handled, and newValue is cast to CallStates. PREACCEPTING on
        // any subscribed call sends resume() to the passive line. TERMINATED takes the call off
        // its line, and the exception is printed if the call is already gone.
        if( property.equals("callState")) {
            CallStates callState = (CallStates) newValue;
            if( callState == CallStates.PREACCEPTING)
                if( passiveCall != null)
                    passiveCall.resume();
            if( callState == CallStates.TERMINATED) {
                try {
                    hangUp(source);
                    if( activeCall == null)
                        stateMachine.setInCall(false);
                } catch (CallNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void removeListener(CallPropertyListener listener) {
        if(!listeners.contains(listener))
            return;

        listeners.remove(listener);
    }

    /**
     * With both lines busy this throws. With only the active line busy, the current call moves to
     * passive and the new one becomes active. With no active call, the new one just becomes
     * active.
     */
    public void addCall(AbstractCall call) throws NoAvailableLineException {
        if( activeCall != null && passiveCall != null) {
            throw new NoAvailableLineException();
        }
        if( activeCall != null && passiveCall == null) {
            // Only an outgoing SingleCall sends resume() to the call being pushed aside; for an
            // incoming call this waits until it reaches PREACCEPTING.
            if( call instanceof SingleCall)
                if( ((SingleCall)call).getDirection() == CallDirection.OUTGOING)
                    activeCall.resume();

            passiveCall = activeCall;
            setActiveCall(call);
        }
        // The branch above always leaves activeCall set, so this runs only when the active line
        // was empty on entry.
        if( activeCall == null)
            setActiveCall(call);
        call.addListener(this);
    }
    /**
     * Takes call out of the conference on either line and makes it the active call with mute().
     * Throws IllegalArgumentException when no line holds a ConferenceCall.
     */
    public boolean addToConference(SingleCall call) throws NoAvailableLineException {
        if(activeCall != null && passiveCall != null)
            throw new NoAvailableLineException();
        if( activeCall instanceof ConferenceCall) {
            ConferenceCall conference = (ConferenceCall)activeCall;
            // For example, taking one call out of a 3-way conference moves the remaining
            // conference to the passive line. From a 2-way conference, getOtherParticipant(call)
            // goes there instead.
            if( conference.getParticipantCount() > 2) {
                setPassiveCall(conference);
                passiveCall.resume();
                conference.removeParticipant(call);
                setActiveCall(call);
                activeCall.mute();
            } else {
                setPassiveCall(conference.getOtherParticipant(call));
                passiveCall.resume();
                conference.removeParticipant(call);
                setActiveCall(call);
                activeCall.mute();
            }
            return true;
        } else if( passiveCall instanceof ConferenceCall) {
            ConferenceCall conference = (ConferenceCall)passiveCall;
            // With the conference on the passive line, the lines change only if removeParticipant
            // returns true; otherwise false is returned.
            if (conference.removeParticipant(call)) {
                setActiveCall(call);
                activeCall.mute();
                return true;
            }
        } else
            throw new IllegalArgumentException("No conference call in lines.");
        return false;
    }
    /**
     * Duplicates are ignored. Only the new listener is sent the current active call, as a change
     * from null.
     */
    public void addListener(CallPropertyListener listener) {
        if( listeners.contains(listener))
            return;

        listeners.add(listener);

        if( activeCall != null)
            listener.onCallPropertyChanged(this, "activeCall", null, activeCall);
    }
    public final void notifyListeners(String propertyName, Object oldValue, Object newValue) {
        for (CallPropertyListener listener : listeners) {
            listener.onCallPropertyChanged(this, propertyName, oldValue, newValue);
        }
    }
    public interface CallPropertyListener {
        void onCallPropertyChanged(CallManager source, String property, Object oldValue ,Object newValue);
    }
}
