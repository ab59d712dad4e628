/*
 * Replaces the manager's broadcast lists with a fresh observable list holding the loaded lists,
 * then sets the manager paused.
 */
package app.enrollment;

import androidx.databinding.ObservableArrayList;

import app.chat.net.ChatApi;
import app.model.parcel.BroadcastMessageList;

import java.util.List;

public class BroadcastListsLoadedCallback implements ChatApi.ChatsCallback {

    public final BroadcastListManager manager;

    public BroadcastListsLoadedCallback(BroadcastListManager manager) {

        this.manager = manager;
    }

    @Override
    public void onChatsLoaded(List<BroadcastMessageList> lists) {
        // A new instance is created rather than clearing the old one, so observers still attached
        // to the old list see no change.
        BroadcastListManager.setBroadcastListsOf(this.manager, new ObservableArrayList<>());
        BroadcastListManager.getBroadcastListsOf(this.manager).addAll(lists);
        this.manager.setPaused(true);
    }
}
