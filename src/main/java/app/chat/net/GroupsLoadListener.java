/*
 * Completes the asynchronous message query started by GroupApiImpl.loadGroups. It converts each
 * stored row to a Message with Message.fromStoredMessage and passes the list, in query order, to
 * the GroupsCallback.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import app.messages.cache.Message;
import app.database.BroadcastMessageRecord;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

public class GroupsLoadListener implements QueryTransaction.QueryResultCallback<BroadcastMessageRecord> {

    public final GroupApi.GroupsCallback callback;
    public final GroupApiImpl api;

    public GroupsLoadListener(GroupApiImpl api, GroupApi.GroupsCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<BroadcastMessageRecord> transaction, @NonNull CursorResult<BroadcastMessageRecord> positiveResult) {
        // toListClose reads every row and then closes the cursor.
        List<BroadcastMessageRecord> records = positiveResult.toListClose();
        List<Message> messages = new ArrayList<>();
        for(BroadcastMessageRecord record: records) {
            messages.add(Message.fromStoredMessage(record));
        }
        // With a null callback the converted messages are discarded.
        if(callback != null) {
            callback.onGroupsLoaded(messages);
        }
    }
}
