/*
 * Handles the server reply to a broadcast list update. On OK it passes the list's id and members
 * to taskExecutor.notifyCustomers with an UpdateListCallback carrying this listener and the
 * response; any other code, or a transport failure, reaches the optional callback as a failure.
 */
package app.enrollment;

import app.model.parcel.BroadcastMessageList;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListResponse;

public class BroadcastUpdateListener implements ABSEventListener<UpdateBroadcastMessageListResponse> {
    public final BroadcastListManager manager;
    public final BroadcastMessageList listInfo;
    public final BroadcastListManager.ResultCallback callback;

    public BroadcastUpdateListener(BroadcastListManager manager, BroadcastMessageList listInfo, BroadcastListManager.ResultCallback callback) {
        this.manager = manager;
        this.listInfo = listInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UpdateBroadcastMessageListResponse response) {
        if (response.rc() == ABSResultCodes.OK.getRc()) {
            // Nothing is reported to the callback here on OK; that is left to the
            // UpdateListCallback.
            manager.taskExecutor.notifyCustomers(listInfo.getId(), listInfo.getMembers(), new UpdateListCallback(this, response));
        } else {
            onFailed(response.rc());
        }
    }

    @Override
    public void onFailed(int i) {
        if (callback != null) {
            callback.onResult(false, i);
        }
    }
}
