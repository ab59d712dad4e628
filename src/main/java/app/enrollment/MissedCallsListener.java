/*
 * Receives the missed calls fetched by CallHistoryManager.requestMissedCalls. For each one that is
 * not already listed and whose sender is a known contact, it stores a new CallRecord with a fresh
 * id from the history's idGenerator.
 */
package app.enrollment;

import app.database.CallRecord;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.bean.MissedCall;
import com.ralvetro.crypttalk.abs.service.missedevents.bean.GetMissedCallsResponse;

public class MissedCallsListener implements ABSEventListener<GetMissedCallsResponse> {

    public final CallHistoryManager history;

    public MissedCallsListener(CallHistoryManager owner) {
        history = owner;
    }

    @Override
    public void onSuccess(GetMissedCallsResponse getMissedCallsResponse) {
        for (MissedCall call : getMissedCallsResponse.missedCalls()) {
            boolean containsRecord = false;
            for (CallRecord c : history.callHistory) {
                // A missed call counts as listed when its id equals a record's SIP call id. The
                // scan is linear, so the cost is list size times the number of missed calls.
                if (call.id().equals(c.getSipCallId())) {
                    containsRecord = true;
                    break;
                }
            }
            boolean contactExists = history.contactRepository.findContactById(call.senderId()) != null;
            if (!containsRecord && contactExists) {
                CallRecord newRecord = new CallRecord(call);
                newRecord.setRecordId(history.idGenerator.next());
                // New records go only to callHistoryRepository. The in-memory callHistory list is
                // not changed here.
                history.callHistoryRepository.store(newRecord);
            }
        }
    }

    @Override
    public void onFailed(int i) {

    }
}
