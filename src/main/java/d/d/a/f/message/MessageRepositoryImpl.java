/*
 * Runs DBFlow queries on MessageRecord rows. Loads, deletes and file-reference counts are built as
 * asynchronous transactions whose results pass through small callback classes in this package,
 * while findById and count query synchronously. The ContactManager is stored only so that
 * MessageInfoListLoader can look up contacts through getDatabase. Each asynchronous method
 * attaches its callbacks before execute, so results and errors reach the caller.
 */
package d.d.a.f.message;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;
import com.ralvetro.crypttalk.enums.MessageType;

import app.contract.ResultCallback;
import app.database.MessageRecord;
import app.database.MessageRecordTable;
import app.dialogs.AppUtils;
import app.enrollment.ContactManager;
import app.messages.cache.Message;
import app.model.SipContact;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.BaseAsyncObject;

public class MessageRepositoryImpl implements MessageRepository {
    public ContactManager database;

    public MessageRepositoryImpl(ContactManager database) {
        this.database = database;
    }

    /**
     * Static accessor that the loader callbacks use to reach this repository's contact store.
     */
    public static ContactManager getDatabase(MessageRepositoryImpl repository) {
        return repository.database;
    }

    @Override
    public void loadMessagesByCustomer(SipContact contact, MessageListLoadCallback callback) {
        Where query = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(MessageRecord.class)
                .where(MessageRecordTable.contactIdColumn.eq(contact.getCustomerId()));

        // Ascending order by message id, so the list starts with the lowest id.
        query.orderBy(MessageRecordTable.messageIdColumn, true);

        AsyncQuery txn = query.async();

        txn.queryResultCallback(new ListForwarder(this, callback));
        txn.execute();
    }

    @Override
    public void loadFileMessages(SipContact contact, MessageListLoadCallback callback) {
        // Groups the two file types into one parenthesised OR clause, so the contact filter
        // applies to both: contact = X AND (type = incoming file OR type = outgoing file).
        OperatorGroup typeFilter = OperatorGroup.clause();
        typeFilter.or(MessageRecordTable.messageTypeColumn.eq(Message.messageTypeToString(MessageType.INCOMING_FILE)));
        typeFilter.or(MessageRecordTable.messageTypeColumn.eq(Message.messageTypeToString(MessageType.OUTGOING_FILE)));

        Where query = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(MessageRecord.class)
                .where(MessageRecordTable.contactIdColumn.eq(contact.getCustomerId()));

        query.and(typeFilter);

        AsyncQuery txn = query.async();
        txn.queryResultCallback(new ListDispatcher(this, callback));
        txn.execute();
    }


    @Override
    public void loadMessageSummaries(MessageListCallback callback) {
        // highest message id per contact, grouped by contact
        AsyncQuery txn = SQLite.select(MessageRecordTable.contactIdColumn,
                        Method.max(MessageRecordTable.messageIdColumn).as("maxId"))
                .from(MessageRecord.class)
                .groupBy(MessageRecordTable.contactIdColumn)
                .async();

        // The loader turns each (contactId, maxId) row into a summary, and it reads back the alias
        // maxId as ContactMaxId.
        txn.queryResultCallback(new MessageInfoListLoader(this, callback));
        txn.execute();
    }


    @Override
    public MessageRecord findById(Long messageId) {
        // Synchronous lookup that returns the row, or null when no message has that id.
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(MessageRecord.class)
                .where(MessageRecordTable.messageIdColumn.eq(messageId))
                .querySingle();
    }


    @Override
    public long count() {

        // Counts unread incoming messages over all contacts, using the same state filter that
        // MessageInfoListLoader applies per contact.
        return SQLite.selectCountOf(MessageRecordTable.messageIdColumn)
                .from(MessageRecord.class)
                .where(MessageRecordTable.stateColumn.notEq(MessageStates.ACKNOWLEDGED),
                        MessageRecordTable.stateColumn.notEq(MessageStates.DOWNLOADED),
                        MessageRecordTable.directionColumn.eq(MessageDirections.INCOMING))
                .count();
    }


    @Override
    public void deleteByCustomer(SipContact contact, ResultCallback callback) {
        // A null contact returns without calling the callback.
        if (contact == null) return;

        BaseAsyncObject txn = SQLite.delete()
                .from(MessageRecord.class)
                .where(MessageRecordTable.contactIdColumn.eq(contact.getCustomerId()))
                .async();

        // Success is reported through MessageSuccessForwarder as ResultCallback.onSuccess.
        txn.success(new MessageSuccessForwarder(this, callback));
        // Casting to AsyncQuery is needed to attach the error listener. Any other transaction type throws
        // ClassCastException.
        AsyncQuery realTxn = (AsyncQuery) txn;
        realTxn.error(new MessageErrorForwarder(this, callback));

        realTxn.execute();
    }

    @Override
    public void countFileReferences(Message message, MessageRepository.CountCallback countCallback) {
        // Only file messages are counted; a null or non-file message returns without calling
        // countCallback.
        if (message != null && AppUtils.isFileMessage(message)) {
            // A message outside any broadcast list reports 0 at once, without running a query.
            if (message.getBroadcastListId() == null) {
                if (countCallback != null) {
                    countCallback.onCount(0);
                }
                return;
            }

            Where query = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(MessageRecord.class)
                    .where(MessageRecordTable.broadcastListIdColumn.eq(message.getBroadcastListId()));
            // Matches rows of the same broadcast list and message type; UnreadCountLoader then
            // compares file ids and skips the message itself.
            query.and(MessageRecordTable.messageTypeColumn.eq(message.getMessageType()));


            AsyncQuery txn = query.async();
            txn.queryResultCallback(new UnreadCountLoader(this, message, countCallback));
            txn.execute();
        }
    }
}
