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
import d.j.a.a.g.a.l_2;
import d.j.a.a.g.a.p;
import d.j.a.a.g.a.s;
import d.j.a.a.g.a.v;
import d.j.a.a.g.c.a_2;
import d.j.a.a.g.c_2;

/**
 * Message queries whose list results arrive through listener classes attached to each transaction.
 */
public class MessageRepositoryImpl implements MessageRepository {
    public ContactManager database;

    public MessageRepositoryImpl(ContactManager database) {
        this.database = database;
    }

    /**
     * Static accessor that MessageInfoListLoader uses to reach the contact store.
     */
    public static ContactManager getDatabase(MessageRepositoryImpl repository) {
        return repository.database;
    }

    @Override
    public void loadMessagesByCustomer(SipContact contact, MessageListLoadCallback callback) {
        // The contact must be non-null, since getCustomerId is called on it without a check.
        v query = s.a(new d.j.a.a.g.a.a.a_2[0])
                .a(MessageRecord.class)
                .a(MessageRecordTable.contactIdColumn.a(contact.getCustomerId()));

        query.a(MessageRecordTable.messageIdColumn, true);

        a_2 txn = query.k();

        txn.a(new ListForwarder(this, callback));
        txn.b();
    }

    @Override
    public void loadFileMessages(SipContact contact, MessageListLoadCallback callback) {
        // Both file message types go into typeFilter, compared in the string form from
        // messageTypeToString.
        p typeFilter = p.k();
        typeFilter.b(MessageRecordTable.messageTypeColumn.a(Message.messageTypeToString(MessageType.INCOMING_FILE)));
        typeFilter.b(MessageRecordTable.messageTypeColumn.a(Message.messageTypeToString(MessageType.OUTGOING_FILE)));

        v query = s.a(new d.j.a.a.g.a.a.a_2[0])
                .a(MessageRecord.class)
                .a(MessageRecordTable.contactIdColumn.a(contact.getCustomerId()));

        query.a(typeFilter);

        a_2 txn = query.k();
        txn.a(new ListDispatcher(this, callback));
        txn.b();
    }


    @Override
    public void loadMessageSummaries(MessageListCallback callback) {
        // highest message id per contact, grouped by contact
        a_2 txn = s.a(MessageRecordTable.contactIdColumn,
                        l_2.b(MessageRecordTable.messageIdColumn).a("maxId"))
                .a(MessageRecord.class)
                .a(MessageRecordTable.contactIdColumn)
                .k();

        // The loader runs further queries and deletions for each contact.
        txn.a(new MessageInfoListLoader(this, callback));
        txn.b();
    }


    @Override
    public MessageRecord findById(Long messageId) {
        return s.a(new d.j.a.a.g.a.a.a_2[0])
                .a(MessageRecord.class)
                .a(MessageRecordTable.messageIdColumn.a(messageId))
                .p();
    }


    @Override
    public long count() {

        // Counts incoming messages that pass the state filters across all contacts.
        // MessageInfoListLoader does the same for each contact.
        return s.b(MessageRecordTable.messageIdColumn)
                .a(MessageRecord.class)
                .a(MessageRecordTable.stateColumn.b(MessageStates.ACKNOWLEDGED),
                        MessageRecordTable.stateColumn.b(MessageStates.DOWNLOADED),
                        MessageRecordTable.directionColumn.a(MessageDirections.INCOMING))
                .g();
    }


    @Override
    public void deleteByCustomer(SipContact contact, ResultCallback callback) {
        // A null contact returns at once without calling the callback.
        if (contact == null) return;

        c_2 txn = s.a()
                .a(MessageRecord.class)
                .a(MessageRecordTable.contactIdColumn.a(contact.getCustomerId()))
                .k();

        txn.a(new MessageSuccessForwarder(this, callback));
        // Casting to a_2 is needed to attach the error listener. Any other transaction type throws
        // ClassCastException.
        a_2 realTxn = (a_2) txn;
        realTxn.a(new MessageErrorForwarder(this, callback));

        realTxn.b();
    }

    @Override
    public void countFileReferences(Message message, MessageRepository.CountCallback countCallback) {
        // A null or non-file message gets no callback at all.
        if (message != null && AppUtils.isFileMessage(message)) {
            // Without a broadcast list id, the count is 0 and no query runs.
            if (message.getBroadcastListId() == null) {
                if (countCallback != null) {
                    countCallback.onCount(0);
                }
                return;
            }

            // Candidates share the broadcast list id and message type, and UnreadCountLoader then
            // compares their file ids.
            v query = s.a(new d.j.a.a.g.a.a.a_2[0])
                    .a(MessageRecord.class)
                    .a(MessageRecordTable.broadcastListIdColumn.a(message.getBroadcastListId()));
            query.a(MessageRecordTable.messageTypeColumn.a(message.getMessageType()));


            a_2 txn = query.k();
            txn.a(new UnreadCountLoader(this, message, countCallback));
            txn.b();
        }
    }
}
