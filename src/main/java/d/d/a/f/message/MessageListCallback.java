/*
 * Receives the conversation summaries built by MessageInfoListLoader.
 */
package d.d.a.f.message;

import app.messages.cache.ConversationListItem;

import java.util.List;

public interface MessageListCallback {
    void onLoaded(List<ConversationListItem> result);
}
