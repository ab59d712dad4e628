/*
 * After an update notice, replaces the manager's broadcast list whose id matches the listener's
 * list info and keeps its position. It then reports to the listener's optional callback whether
 * the server result code was OK.
 */
package app.enrollment;

import androidx.databinding.ObservableArrayList;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListResponse;

import app.chat.net.ChatApi;
import app.model.parcel.BroadcastMessageList;

public class UpdateListCallback implements ChatApi.NotifyCallback {
	public final BroadcastUpdateListener listener;
	public final UpdateBroadcastMessageListResponse response;

	public UpdateListCallback(BroadcastUpdateListener listener, UpdateBroadcastMessageListResponse response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void onNotified() {
		for (BroadcastMessageList list : (ObservableArrayList<BroadcastMessageList>) BroadcastListManager.getBroadcastListsOf(listener.manager)) {
			if (list.getId().equals(listener.listInfo.getId())) {
				// Replacing by index leaves the size unchanged, and the loop breaks at once; with
				// no match the lists stay as they were.
				BroadcastListManager.getBroadcastListsOf(listener.manager).set(BroadcastListManager.getBroadcastListsOf(listener.manager).indexOf(list), listener.listInfo);
				break;
			}
		}

		if (listener.callback != null)
			listener.callback.onResult(response.rc() == ABSResultCodes.OK.getRc(), response.rc());
	}
}
