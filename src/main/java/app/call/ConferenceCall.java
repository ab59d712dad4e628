package app.call;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.EncryptionStates;
import com.ralvetro.crypttalk.enums.Identifiers;
import com.ralvetro.crypttalk.enums.PauseStates;

import app.audio.EndPoint;
import app.event.ContactEvent;
import app.event.ContactPair;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A telephone conference, also known as a conference telephone call, audio conference,
 * group call, or conference call, involves the connection of three or more callers
 * on one telephone line.
 */
public class ConferenceCall extends AbstractCall implements AbstractCall.CallListener {
    private static final AtomicInteger nextConferenceId = new AtomicInteger(1000);
    private List<SingleCall> participants;

    /**
     *
     * @param client endpoint manager to track calls
     * @param firstParticipant first participant of the conference call
     */
    public ConferenceCall(EndPoint client, SingleCall firstParticipant) {
        super(client);
        // The id is taken from a counter starting at 1000, above the endpoint's call ids, which
        // findCallById compares it with; it is passed to the endpoint as the conference id.
        this.id = nextConferenceId.getAndIncrement();
        participants = new ArrayList<>();
        // The application context must already be available when a conference is created.
        this.name = CryptTalkApplication.getAppContext().getString(R.string.conference_participant_list_title);
        if (null != firstParticipant)
            addParticipant(firstParticipant);
    }

    public SingleCall getOtherParticipant(SingleCall participant) {
        // With more than two participants there is no single other, so null is returned. Otherwise
        // the first participant whose id differs wins, or null if none.
        if (participants.size() > 2) return null;

        SingleCall other = null;
        for (SingleCall p : participants) {
            if (p.getId() != participant.getId()) {
                other = p;
                break;
            }
        }
        return other;
    }

    /**
     * Adds a participant to an already active conference call.
     * @param participant {@link SingleCall} that is contacted as a participant
     * @return true if success otherwise false
     */
    public boolean addParticipant(SingleCall participant) {
        // The endpoint is linked before the list is updated. The duration timer restarts on every
        // join.
        if (participants.contains(participant)) {
            return false;
        }

        callManager.setCallToConference(participant.getId(), getId());
        participants.add(participant);
        participant.addListener(this);
        durationTimer.restart();
        return true;
    }

    public boolean removeParticipant(SingleCall participant) {
        if (!participants.contains(participant))
            return false;

        // Passing 0 instead of this conference's id detaches the call on the endpoint without
        // ending it.
        callManager.setCallToConference(participant.getId(), 0);
        handleParticipantRemoved(participant);

        return true;
    }

    public SingleCall getParticipant(int index) {
        if (index >= 0 && index < participants.size())
            return participants.get(index);
        return null;
    }

    @Override
    public boolean resume() {
        for (SingleCall c : participants) {
            c.resume();
        }
        return true;
    }

    @Override
    public void stopMedia() {
        for (SingleCall c : participants) {
            c.stopMedia();
        }
    }

    @Override
    public boolean mute() {
        for (SingleCall c : participants) {
            c.mute();
        }
        return true;
    }

    @Override
    public boolean unmute() {
        for (SingleCall c : participants) {
            c.unmute();
        }
        return true;
    }

    public int getParticipantCount() {
        return participants.size();
    }

    @Override
    public void onTick(String timerId, long elapsedMilliseconds) {
        // Ticks from any other timer are ignored.
        if (timerId.equals(Identifiers.CALL_DURATION_TIMER.getName()))
            setDuration(elapsedMilliseconds);
    }

    @Override
    public boolean endCall() {
        for (SingleCall c : participants) {
            c.endCall();
        }
        durationTimer.stop();
        return true;
    }

    @Override
    public boolean pauseCall(int holdId) {
        for (SingleCall c : participants) {
            // The flag is set before pausing, so that pausing a participant does not play the
            // terminated sound.
            c.setDoNotPlayTerminatedSound(true);
            c.pauseCall(holdId);
        }
        durationTimer.stop();
        return true;
    }

    @Override
    public void onCallPropertyChanged(AbstractCall call, String identifier, Object oldValue, Object newValue) {
        // A participant reaching TERMINATED is dropped here, so hang-ups need no explicit
        // removeParticipant.
        if (identifier.equals("callState")) {
            if (newValue == CallStates.TERMINATED) {
                handleParticipantRemoved(call);
            }
        } else if (identifier.equals("encryptionState")) {
            // The first participant that is not ENCRYPTED decides the result. [ENCRYPTED, NONE,
            // ENCRYPTING] gives NONE, while [ENCRYPTING, NONE] gives ENCRYPTING. No participants
            // gives ENCRYPTED.
            EncryptionStates state = EncryptionStates.ENCRYPTED;
            for (SingleCall p : participants) {
                if (p.getStates().getEncryptionState() == EncryptionStates.ENCRYPTING) {
                    state = EncryptionStates.ENCRYPTING;
                    break;
                } else if (p.getStates().getEncryptionState() != EncryptionStates.ENCRYPTING && p.getStates().getEncryptionState() != EncryptionStates.ENCRYPTED) {
                    state = EncryptionStates.NONE;
                    break;
                }
            }
            states.setEncryptionState(state);

        } else if (identifier.equals("pauseState")) {
            // Only PAUSED_LOCALLY propagates to the conference; remote or in-progress pauses leave
            // it NONE.
            PauseStates state = PauseStates.NONE;

            for (SingleCall p : participants) {
                if (p.getStates().getPauseState() == PauseStates.PAUSED_LOCALLY) {
                    state = PauseStates.PAUSED_LOCALLY;
                    break;
                }
            }
            states.setPauseState(state);
        } else if (identifier.equals("quality")) {
            // recalculate quality based on the average quality
            if (duration < 5) {
                // Before duration reaches 5, quality is assigned directly, bypassing setQuality,
                // so no "quality" notification fires.
                quality = 0;
            } else {
                float qualitySum = 0;
                int counter = 0;
                for (SingleCall p : participants) {
                    // Only encrypted, unpaused participants count. Qualities 3 and 4 average 3.5,
                    // which rounds to 4. With none counted, quality is 0.
                    if (p.getStates().getEncryptionState() == EncryptionStates.ENCRYPTED && !p.getStates().isPaused()) {
                        qualitySum += p.getQuality();
                        counter++;
                    }
                }

                float avgQuality = counter != 0 ? (qualitySum / counter) : 0;
                setQuality(Math.round(avgQuality));
            }
        }
    }

    /**
     * Removes a participant from the conference call
     * @param participant call of the participant that left
     */
    public void handleParticipantRemoved(AbstractCall participant) {
        // Unlistening keeps a later event from this call from running this removal again.
        participants.remove(participant);
        participant.removeListener(this);

        // with fewer than two participants left, post the remaining one (if any)
        if (participants.size() < 2) {
            SingleCall c = null;
            if (participants.size() > 0)
                c = participants.get(0);
            EventBus.getDefault().post(new ContactPair(this, c));
        } else {
            EventBus.getDefault().post(new ContactEvent((SingleCall) participant));
        }
    }
}
