/*
 * For countFileReferences, counts how many other queried rows refer to the same encrypted file as
 * the given message. It parses each row's content as EncryptedFileInfo and compares file ids. The
 * message's own row is skipped by id, and the total goes to CountCallback.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.models.message.EncryptedFileInfo;

import app.database.MessageRecord;
import app.messages.cache.Message;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class UnreadCountLoader implements QueryTransaction.QueryResultCallback<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final Message message;
    public final MessageRepository.CountCallback callback;

    public UnreadCountLoader(MessageRepositoryImpl repository, Message message, MessageRepository.CountCallback callback) {
        this.repository = repository;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<MessageRecord> transaction, @NonNull CursorResult<MessageRecord> result) {
        List<MessageRecord> rows = result.toListClose();
        // The reference message's content is parsed once, outside the loop.
        EncryptedFileInfo msgEfi = EncryptedFileInfo.fromJSON(message.getContent());
        int counter = 0;

        // counts other messages that refer to the same file
        for (MessageRecord next : rows) {
            // Three rows with the same file id, one of them the message itself, give a count of 2.
            if (!next.getId().equals(message.getMessageId().getMessageId())) {
                EncryptedFileInfo fileInfo = EncryptedFileInfo.fromJSON(next.getContent());
                if (msgEfi.getFileId().equals(fileInfo.getFileId())) {
                    counter++;
                }
            }
        }

        if (callback != null) {
            callback.onCount(counter);
        }
    }
}
