package app.enrollment;

import app.contract.ResultCallback;
import app.logging.LogManager;
import app.messages.cache.ConversationListItem;

/**
 * After the stored messages of a conversation are deleted, drops the contact's pending messages
 * and the item from the presenter's list.
 */
public class ConversationRemovedCallback implements ResultCallback {
    public final RecentChatsPresenter presenter;
    public final ConversationListItem conversation;

    public ConversationRemovedCallback(RecentChatsPresenter presenter, ConversationListItem conversation) {
        this.presenter = presenter;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess() {
        RecentChatsPresenter.getDataSource(presenter).dropMessagesFromRemoteParty(conversation.getContact().getAddress());
        RecentChatsPresenter.getConversations(presenter).remove(conversation);
        presenter.postBadgeEvent();
    }

    @Override
    public void onError(Exception cause) {
        LogManager.appLogger.error("Conversation cannot be removed: " + cause);
    }
}
