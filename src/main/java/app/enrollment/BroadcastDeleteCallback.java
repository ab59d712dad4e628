/*
 * Handed to taskExecutor.deleteChat by BroadcastDeleteListener; when onDeleted fires it removes
 * the list from the manager's in-memory lists, asks the message repository to refresh its members
 * and reports the outcome.
 */
package app.enrollment;

import app.chat.net.ChatApi;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListResponse;

public class BroadcastDeleteCallback implements ChatApi.DeleteCallback {
    public final BroadcastDeleteListener source;
    public final DeleteBroadcastMessageListResponse response;

    public BroadcastDeleteCallback(BroadcastDeleteListener source, DeleteBroadcastMessageListResponse response) {

        this.source = source;
        this.response = response;
    }

    @Override
    public void onDeleted() {
        BroadcastListManager.getBroadcastListsOf(source.manager).remove(source.listInfo);

        source.manager.messageRepository.refreshMembers(source.listInfo);

        if (source.callback != null) {
            // BroadcastDeleteListener builds this callback only for OK responses, so this reports
            // success with the OK code.
            source.callback.onResult(response.rc() == ABSResultCodes.OK.getRc(),
                    response.rc());
        }
    }
}
