/*
 * Handles the server's reply to a broadcast list deletion in two stages. An OK reply triggers
 * deletion of the matching local chat, and that chat's callback finishes the cleanup; any other
 * reply or a transport failure goes straight to the caller as a failure.
 */
package app.enrollment;

import app.model.parcel.BroadcastMessageList;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListResponse;

public class BroadcastDeleteListener implements ABSEventListener<DeleteBroadcastMessageListResponse> {
    public final BroadcastListManager manager;
    public final BroadcastMessageList listInfo;
    public final BroadcastListManager.ResultCallback callback;

    public BroadcastDeleteListener(BroadcastListManager manager, BroadcastMessageList listInfo, BroadcastListManager.ResultCallback callback) {
        this.manager = manager;
        this.listInfo = listInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DeleteBroadcastMessageListResponse response) {

        // A non-OK code leaves the local list in place and is reported as a failure.
        if (response.rc() == ABSResultCodes.OK.getRc()) {

            // The response travels with the callback so that the final result can carry its code.
            manager.taskExecutor.deleteChat(listInfo.getId(), new BroadcastDeleteCallback(this, response));
        } else {
            onFailed(response.rc());
        }
    }

    @Override
    public void onFailed(int i) {
        // The callback may be null, and failures are then dropped.
        if (callback != null) {

            callback.onResult(false, i);
        }
    }
}
