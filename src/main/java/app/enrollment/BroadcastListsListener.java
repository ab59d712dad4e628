/*
 * Processes the server's answer listing broadcast lists: converts the found entries through the
 * manager and, for each list that has no local chat yet, calls taskExecutor.sendMessage with the
 * list's id, name and members. The caller then gets the result code whether or not lists were
 * found.
 */
package app.enrollment;

import app.model.parcel.BroadcastMessageList;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsResponse;

import java.util.List;

public class BroadcastListsListener implements ABSEventListener<GetBroadcastMessageListsResponse> {
    public final BroadcastListManager manager;
    public final BroadcastListManager.ResultCallback callback;

    public BroadcastListsListener(BroadcastListManager manager, BroadcastListManager.ResultCallback callback) {

        this.manager = manager;

        this.callback = callback;
    }

    @Override
    public void onSuccess(GetBroadcastMessageListsResponse event) {

        // An OK reply with no lists skips conversion but is still reported as success below.
        if (event.rc() == ABSResultCodes.OK.getRc() && event.foundLists().size() > 0) {
            List<BroadcastMessageList> newLists = BroadcastListManager.convertFoundListsOf(manager, event.foundLists());

            for (BroadcastMessageList broadcastMessageList : newLists) {

                // Lists that already have a chat are left untouched, so repeated fetches do not
                // send for them again.
                if (manager.taskExecutor.getChat(broadcastMessageList.getId()) == null) {

                    manager.taskExecutor.sendMessage(broadcastMessageList.getId(), broadcastMessageList.getName(), broadcastMessageList.getMembers());
                }
            }
        }

        if (callback != null) {

            callback.onResult(event.rc() == ABSResultCodes.OK.getRc(), event.rc());
        }
    }

    @Override
    public void onFailed(int i) {
        if (callback != null) {

            callback.onResult(false, i);
        }
    }
}
