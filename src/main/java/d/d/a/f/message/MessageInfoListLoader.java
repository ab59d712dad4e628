/*
 * Builds the conversation list from the highest message id per contact, as returned by
 * loadMessageSummaries. For each contact it loads the row with that id as the latest message,
 * counts incoming messages that are neither acknowledged nor downloaded, and looks up the contact
 * through the repository's ContactManager. Contacts that are found become ConversationListItem
 * entries, and the messages of contacts that are not found are deleted. These lookups, counts and
 * deletes run synchronously inside the query callback, and the finished list goes to the
 * MessageListCallback.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;

import app.database.ContactMaxId;
import app.database.MessageRecord;
import app.database.MessageRecordTable;
import app.messages.cache.ConversationListItem;
import app.model.SipContact;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoListLoader implements QueryTransaction.QueryResultCallback<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final MessageListCallback callback;

    public MessageInfoListLoader(MessageRepositoryImpl repository, MessageListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<MessageRecord> transaction, @NonNull CursorResult<MessageRecord> result) {
        // Rows are mapped to ContactMaxId, which matches the contactId and maxId projection of the
        // grouping query, and the cursor is closed.
        List<ContactMaxId> maxIds = result.toCustomListClose(ContactMaxId.class);

        List<ConversationListItem> summaries = new ArrayList<>();
        for (ContactMaxId next : maxIds) {
            Long maxId = next.getMaxId();
            MessageRecord lastMessage = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(MessageRecord.class)
                    .where(MessageRecordTable.messageIdColumn.eq(maxId))
                    .querySingle();

            // Unread count for one contact: two incoming messages in any state other than
            // ACKNOWLEDGED or DOWNLOADED give 2, so hasUnreadMessages is true.
            long countForContact = SQLite.selectCountOf(MessageRecordTable.messageIdColumn)
                    .from(MessageRecord.class)
                    .where(MessageRecordTable.contactIdColumn.eq(next.getContactId()),
                            MessageRecordTable.stateColumn.notEq(MessageStates.ACKNOWLEDGED),
                            MessageRecordTable.stateColumn.notEq(MessageStates.DOWNLOADED),
                            MessageRecordTable.directionColumn.eq(MessageDirections.INCOMING))
                    .count();

            SipContact contact = MessageRepositoryImpl.getDatabase(repository).findContactById(next.getContactId());
            if (contact != null) {
                // Incoming messages are dated by delivery and outgoing ones by sending.
                ConversationListItem.ConversationListItemBuilder builder = ConversationListItem.builder()
                        .contact(contact)
                        .lastMessageDate(lastMessage.getDirection() == MessageDirections.INCOMING ? lastMessage.getDeliveredDate() : lastMessage.getSentDate())
                        .hasUnreadMessages(countForContact > 0);
                summaries.add(builder.build());
            } else {
                // the contact is gone, so its messages are removed
                SQLite.delete()
                        .from(MessageRecord.class)
                        .where(MessageRecordTable.contactIdColumn.eq(next.getContactId()))
                        .execute();
            }
        }


        if (callback != null) {
            callback.onLoaded(summaries);
        }
    }
}
