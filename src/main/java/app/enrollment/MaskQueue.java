/*
 * Keeps MaskProperties entries in a priority queue ordered by a ContactListComparator and exposes
 * the head as the current observer. Entries are added and removed through register and unregister.
 * When the state machine reports that a call has ended, the entries for two mask types are
 * removed.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import java.util.PriorityQueue;

import app.contract.ObserverRegistry;
import app.model.MaskProperties;

public class MaskQueue extends BaseStateListener implements ObserverRegistry {

    public PriorityQueue<MaskProperties> maskQueue;

    public MaskQueue(ApplicationStateMachine stateMachine) {
        super(stateMachine);
        ContactListComparator propertiesComparator = new ContactListComparator(this);
        // The initial capacity equals the number of mask types; PriorityQueue grows past it if
        // needed.
        maskQueue = new PriorityQueue<>(MaskType.values().length, propertiesComparator);
    }

    @Override
    public void register(MaskProperties observer) {
        // Removing an equal entry first keeps one copy per mask and re-inserts it, so its position
        // follows the comparator again.
        if (maskQueue.contains(observer)) {
            maskQueue.remove(observer);
        }
        maskQueue.add(observer);
    }

    @Override
    public void unregister(MaskProperties observer) {
        maskQueue.remove(observer);
    }

    @Override
    public MaskProperties getObserver() {
        return maskQueue.peek();
    }

    @Override
    public void onInCallChanged(ApplicationStateMachine stateMachine, boolean wasInCall, boolean inCall) {
        super.onInCallChanged(stateMachine, wasInCall, inCall);
        // When a call ends, the audio interrupt and priority call wait masks are dropped. Removal
        // matches by equals, so these new instances only remove entries equal to them.
        if (!inCall) {
            unregister(new MaskProperties(MaskType.AUDIO_INTTERUPT));
            unregister(new MaskProperties(MaskType.PRIORITY_CALL_WAIT));
        }
    }

    @Override
    public boolean isEmpty() {
        return getObserver() == null;
    }
}
