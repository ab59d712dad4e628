/*
 * Hands a finished conversation load back to RecentChatsPresenter: its list is replaced, the
 * refresh state ends and a badge event is posted, in that order.
 */
package app.enrollment;

import app.messages.cache.ConversationListItem;
import d.d.a.f.message.MessageListCallback;

import java.util.List;

/**
 * Receives the conversation summaries loaded by RecentChatsPresenter.loadConversations and puts
 * them in the presenter's list.
 */
public class ChatsLoadedCallback implements MessageListCallback {
    public final RecentChatsPresenter presenter;

    public ChatsLoadedCallback(RecentChatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<ConversationListItem> result) {
        // Clearing first makes each load a full replacement, so repeated refreshes never duplicate
        // items.
        RecentChatsPresenter.getConversations(presenter).clear();
        for (ConversationListItem item : result) {
            presenter.addConversation(item);
        }
        RecentChatsPresenter.setRefreshing(presenter, false);
        presenter.postBadgeEvent();
    }
}
