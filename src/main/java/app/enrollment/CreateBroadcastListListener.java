/*
 * Handles the server reply to creating a broadcast list. On an OK result code it builds the list
 * from the server id and the requested name and members, hands it to the manager's task executor
 * and appends it to the manager's lists. The optional callback then gets the success flag and the
 * raw code, and it is also called when the request fails outright.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListResponse;

import app.model.parcel.BroadcastMessageList;

import java.util.List;

public class CreateBroadcastListListener implements ABSEventListener<CreateBroadcastMessageListResponse> {
	public final BroadcastListManager manager;
	public final String listName;
	public final List listItems;
	public final BroadcastListManager.ResultCallback callback;

	public CreateBroadcastListListener(BroadcastListManager manager, String broadcastListName, List broadcastableContactList, BroadcastListManager.ResultCallback callback) {
		this.manager = manager;
		this.listName = broadcastListName;
		this.listItems = broadcastableContactList;
		this.callback = callback;
	}

	@Override
	public void onSuccess(CreateBroadcastMessageListResponse createBroadcastMessageListResponse) {
		if (createBroadcastMessageListResponse.rc() == ABSResultCodes.OK.getRc()) {
			BroadcastMessageList newBroadcastList = new BroadcastMessageList();

			newBroadcastList.setId(createBroadcastMessageListResponse.listId());
			newBroadcastList.setName(listName);
			newBroadcastList.setMembers(listItems);

			manager.taskExecutor.sendMessage(newBroadcastList.getId(), newBroadcastList.getName(),
				newBroadcastList.getMembers());

			BroadcastListManager.getBroadcastListsOf(manager).add(newBroadcastList);
		}

		// The callback runs for both OK and non-OK replies; a non-OK reply adds nothing locally.
		if (callback != null)
			callback.onResult(createBroadcastMessageListResponse.rc() == ABSResultCodes.OK.getRc(),
				createBroadcastMessageListResponse.rc());
	}

	@Override
	public void onFailed(int i) {
		// Transport failures report false together with the failure code.
		if (callback != null)
			callback.onResult(false, i);
	}
}
