/*
 * Contract for creating, sending, loading and updating Messages linked to SipContacts and a
 * BigInteger thread id. Results come back through three callback shapes: after sending
 * attachments, a list plus the latest Message; after loading, the list alone; after a status
 * update, an int count. Sent checks and deletion work per contact, and setFlags sets two booleans
 * on one Message.
 */
package app.contract;

import android.net.Uri;

import app.messages.cache.Message;
import app.model.SipContact;

import java.math.BigInteger;
import java.util.List;

public interface MessageManager {
    Message createMessage(String text, SipContact contact, BigInteger threadId);

    void sendAttachments(Uri uri, String text, List<SipContact> recipients,
                         BigInteger threadId, MessageManager.MessageListCallback callback);

    void loadMessages(MessageManager.MessagesCallback callback);

    void updateStatus(Message message, MessageManager.CountCallback callback);

    void setFlags(Message message, boolean firstFlag, boolean secondFlag);

    boolean isSent(SipContact contact);

    void deleteMessage(SipContact contact);

    interface MessageListCallback {
        void onMessagesReady(List<Message> messages, Message latest);
    }

    interface CountCallback {
        void onCount(int count);
    }

    interface MessagesCallback {
        void onMessagesLoaded(List<Message> messages);
    }
}
