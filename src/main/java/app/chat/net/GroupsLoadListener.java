package app.chat.net;

import androidx.annotation.NonNull;

import app.messages.cache.Message;
import app.database.BroadcastMessageRecord;

import d.j.a.a.g.a.f_2;
import d.j.a.a.i.a.a.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts loaded message rows into Message objects in result order and passes them to the
 * callback.
 */
public class GroupsLoadListener implements j_2.b_2<BroadcastMessageRecord> {

    public final GroupApi.GroupsCallback callback;
    public final GroupApiImpl api;

    public GroupsLoadListener(GroupApiImpl api, GroupApi.GroupsCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull j_2<BroadcastMessageRecord> transaction, @NonNull f_2<BroadcastMessageRecord> positiveResult) {
        List<BroadcastMessageRecord> records = positiveResult.a();
        List<Message> messages = new ArrayList<>();
        for(BroadcastMessageRecord record: records) {
            messages.add(Message.fromStoredMessage(record));
        }
        // A null callback is skipped after conversion; an empty result yields an empty list.
        if(callback != null) {
            callback.onGroupsLoaded(messages);
        }
    }
}
