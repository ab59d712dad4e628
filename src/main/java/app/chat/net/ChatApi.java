/*
 * Declares storage and lookup of broadcast lists (called chats here) and their member contacts.
 * Loading, deletion and member replacement take one of the three single-method callbacks. getChat
 * returns its result directly, and sendMessage returns nothing.
 */
package app.chat.net;

import app.model.SipContact;
import app.model.parcel.BroadcastMessageList;

import java.math.BigInteger;
import java.util.List;

public interface ChatApi {
    interface ChatsCallback {
        void onChatsLoaded(List<BroadcastMessageList> chats);
    }

    interface DeleteCallback {
        void onDeleted();
    }

    interface NotifyCallback {
        void onNotified();
    }

    void loadChats(ChatsCallback callback);

    BroadcastMessageList getChat(BigInteger chatId);

    void sendMessage(BigInteger listId, String message, List<SipContact> recipients);

    void deleteChat(BigInteger chatId, ChatApi.DeleteCallback callback);

    void notifyCustomers(BigInteger listId, List<SipContact> customers, ChatApi.NotifyCallback callback);
}
