package app.chat.net;

import androidx.annotation.NonNull;

import app.database.BroadcastMessageListRecord;
import app.model.parcel.BroadcastMessageList;

import d.j.a.a.g.a.f_2;
import d.j.a.a.i.a.a.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns loaded list rows into BroadcastMessageList models and hands them to the callback.
 */
public class ChatsLoadListener implements j_2.b_2<BroadcastMessageListRecord> {

    public final ChatApi.ChatsCallback callback;
    public final ChatApiImpl repository;

    public ChatsLoadListener(ChatApiImpl repository, ChatApi.ChatsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull j_2<BroadcastMessageListRecord> transaction, @NonNull f_2<BroadcastMessageListRecord> positiveResult) {
        List<BroadcastMessageListRecord> records = positiveResult.a();
        List<BroadcastMessageList> chats = new ArrayList<>();
        for(BroadcastMessageListRecord record: records) {
            // Mapping goes through the repository because it looks up contacts and deletes member
            // rows of missing ones.
            chats.add(ChatApiImpl.mapChat(repository, record));
        }
        // A null callback is allowed and the rows are still mapped; an empty result delivers an
        // empty list.
        if(callback != null) {
            callback.onChatsLoaded(chats);
        }
    }
}
