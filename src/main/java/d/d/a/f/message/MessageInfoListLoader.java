package d.d.a.f.message;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;

import app.database.ContactMaxId;
import app.database.MessageRecord;
import app.database.MessageRecordTable;
import app.messages.cache.ConversationListItem;
import app.model.SipContact;
import d.j.a.a.g.a.f_2;
import d.j.a.a.g.a.s;
import d.j.a.a.i.a.a.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one summary per contact from the grouped max-id rows, and deletes the messages of
 * contacts that are no longer found.
 */
public class MessageInfoListLoader implements j_2.b_2<MessageRecord> {
    public final MessageRepositoryImpl repository;
    public final MessageListCallback callback;

    public MessageInfoListLoader(MessageRepositoryImpl repository, MessageListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull j_2<MessageRecord> transaction, @NonNull f_2<MessageRecord> result) {
        // Rows are read as ContactMaxId, matching the contact id and the "maxId" alias chosen in
        // loadMessageSummaries.
        List<ContactMaxId> maxIds = result.a(ContactMaxId.class);

        List<ConversationListItem> summaries = new ArrayList<>();
        for (ContactMaxId next : maxIds) {
            Long maxId = next.getMaxId();
            // One extra query per contact fetches the message with that contact's highest id.
            MessageRecord lastMessage = s.a(new d.j.a.a.g.a.a.a_2[0])
                    .a(MessageRecord.class)
                    .a(MessageRecordTable.messageIdColumn.a(maxId))
                    .p();

            // Counts the contact's incoming messages that pass the state filters. Any count above
            // 0 marks the conversation unread.
            long countForContact = s.b(MessageRecordTable.messageIdColumn)
                    .a(MessageRecord.class)
                    .a(MessageRecordTable.contactIdColumn.a(next.getContactId()),
                            MessageRecordTable.stateColumn.b(MessageStates.ACKNOWLEDGED),
                            MessageRecordTable.stateColumn.b(MessageStates.DOWNLOADED),
                            MessageRecordTable.directionColumn.a(MessageDirections.INCOMING))
                    .g();

            // Contacts are looked up through the repository's ContactManager.
            SipContact contact = MessageRepositoryImpl.getDatabase(repository).findContactById(next.getContactId());
            if (contact != null) {
                ConversationListItem.ConversationListItemBuilder builder = ConversationListItem.builder()
                        .contact(contact)
                        .lastMessageDate(lastMessage.getDirection() == MessageDirections.INCOMING ? lastMessage.getDeliveredDate() : lastMessage.getSentDate())
                        .hasUnreadMessages(countForContact > 0);
                summaries.add(builder.build());
            } else {
                // the contact is gone, so its messages are removed
                s.a()
                        .a(MessageRecord.class)
                        .a(MessageRecordTable.contactIdColumn.a(next.getContactId()))
                        .h();
            }
        }


        // Only found contacts are listed, so the list may be empty even when messages existed.
        if (callback != null) {
            callback.onLoaded(summaries);
        }
    }
}
