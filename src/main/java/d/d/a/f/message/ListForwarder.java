/*
 * Query callback used by loadMessagesByCustomer: it reads a contact's message rows, already sorted
 * by message id, into a list and forwards it to the load callback.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.database.MessageRecord;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class ListForwarder implements QueryTransaction.QueryResultCallback<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final MessageRepository.MessageListLoadCallback callback;

    public ListForwarder(MessageRepositoryImpl repository, MessageRepository.MessageListLoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<MessageRecord> transaction, @NonNull CursorResult<MessageRecord> result) {
        // Reading the list closes the cursor whether or not a callback is set.
        List<MessageRecord> r = result.toListClose();

        if (callback != null) {
            callback.onLoaded(r);
        }
    }
}
