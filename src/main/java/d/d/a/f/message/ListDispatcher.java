package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.database.MessageRecord;
import d.j.a.a.g.a.f_2;
import d.j.a.a.i.a.a.j_2;

import java.util.List;

/**
 * Forwards the rows from loadFileMessages to the callback exactly as ListForwarder does.
 */
public class ListDispatcher implements j_2.b_2<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final MessageRepository.MessageListLoadCallback callback;

    public ListDispatcher(MessageRepositoryImpl repository, MessageRepository.MessageListLoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull j_2<MessageRecord> transaction, @NonNull f_2<MessageRecord> result) {
        List<MessageRecord> fileMessages = result.a();
        if (callback != null) {
            callback.onLoaded(fileMessages);
        }
    }
}
