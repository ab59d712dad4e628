/*
 * Declares asynchronous loading of one list's stored messages and deletion of all messages of a
 * list.
 */
package app.chat.net;

import app.messages.cache.Message;

import java.math.BigInteger;
import java.util.List;

public interface GroupApi {
    interface GroupsCallback {
        void onGroupsLoaded(List<Message> messages);
    }

    void loadGroups(BigInteger chatId, GroupsCallback callback);

    void deleteGroup(BigInteger listId);
}
