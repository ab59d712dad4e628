/*
 * Query callback used by loadFileMessages: it reads one contact's file-message rows into a list
 * and passes them to the caller's MessageListLoadCallback.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.database.MessageRecord;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class ListDispatcher implements QueryTransaction.QueryResultCallback<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final MessageRepository.MessageListLoadCallback callback;

    public ListDispatcher(MessageRepositoryImpl repository, MessageRepository.MessageListLoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<MessageRecord> transaction, @NonNull CursorResult<MessageRecord> result) {
        // The list is read and the cursor closed before the null check, so the cursor is closed
        // even when no callback is set.
        List<MessageRecord> fileMessages = result.toListClose();
        if (callback != null) {
            callback.onLoaded(fileMessages);
        }
    }
}
