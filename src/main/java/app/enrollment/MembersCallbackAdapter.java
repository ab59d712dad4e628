/*
 * Bridges GroupApi's groups callback to a BroadcastMessageRepository: the loaded messages become
 * the repository's members, and the same list is then passed to the listener when one is given.
 */
package app.enrollment;

import androidx.databinding.ObservableArrayList;

import app.chat.net.GroupApi;
import app.messages.cache.Message;

import java.util.List;

public class MembersCallbackAdapter implements GroupApi.GroupsCallback {
    public final BroadcastMessageRepository repository;
    public final BroadcastMessageRepository.MembersLoadedListener callback;

    public MembersCallbackAdapter(BroadcastMessageRepository repository, BroadcastMessageRepository.MembersLoadedListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onGroupsLoaded(List<Message> messages) {
        // A new list instance replaces the old one rather than clearing it, so references taken
        // earlier from getMembers stop seeing updates.
        this.repository.members = new ObservableArrayList<Message>();

        this.repository.getMembers().addAll(messages);

        if (this.callback != null) {
            this.callback.onMembersLoaded(messages);
        }
    }
}
