/*
 * Message storage contract: finders and counts return their result directly, while list loads,
 * deletes and file-reference counts report through callbacks.
 */
package d.d.a.f.message;

import app.contract.ResultCallback;
import app.database.MessageRecord;
import app.messages.cache.Message;
import app.model.SipContact;

import java.util.List;

public interface MessageRepository {


    void loadMessageSummaries(MessageListCallback callback);
     MessageRecord findById(Long id);
    long count();
    void deleteByCustomer(SipContact customer, ResultCallback callback);
    /**
     * Counts the other messages of the same broadcast list and type that point to the same file as
     * the given message.
     */
    void countFileReferences(Message message, MessageRepository.CountCallback countCallback);
    interface CountCallback {
        void onCount(int count);
    }

    void loadMessagesByCustomer(SipContact contact, MessageListLoadCallback callback);
    interface MessageListLoadCallback {
        void onLoaded(List<MessageRecord> result);
    }


    void loadFileMessages(SipContact contact, MessageListLoadCallback messageRecords);
}
