/*
 * Receives the rows of the asynchronous list query started by ChatApiImpl.loadChats, maps each row
 * through ChatApiImpl.mapChat, and hands the resulting list to the ChatsCallback.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import app.database.BroadcastMessageListRecord;
import app.model.parcel.BroadcastMessageList;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

public class ChatsLoadListener implements QueryTransaction.QueryResultCallback<BroadcastMessageListRecord> {

    public final ChatApi.ChatsCallback callback;
    public final ChatApiImpl repository;

    public ChatsLoadListener(ChatApiImpl repository, ChatApi.ChatsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<BroadcastMessageListRecord> transaction, @NonNull CursorResult<BroadcastMessageListRecord> positiveResult) {
        // toListClose reads every row and closes the cursor.
        List<BroadcastMessageListRecord> records = positiveResult.toListClose();
        List<BroadcastMessageList> chats = new ArrayList<>();
        for(BroadcastMessageListRecord record: records) {
            chats.add(ChatApiImpl.mapChat(repository, record));
        }
        // Mapping has already run by this point, so stale member rows are removed even when the
        // callback is null.
        if(callback != null) {
            callback.onChatsLoaded(chats);
        }
    }
}
