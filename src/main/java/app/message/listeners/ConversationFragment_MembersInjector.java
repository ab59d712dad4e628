/*
 * Static setters assign a ContactManager, a SecureSession and a ChatMessagesPresenter to
 * ConversationFragment's fields, each overwriting the previous value.
 */
package app.message.listeners;

import app.contract.SecureSession;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.ContactManager;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;

public final class ConversationFragment_MembersInjector {
    public static void injectConversationsRepository(ConversationFragment instance, ContactManager conversationsRepository) {
        instance.conversationsRepository = conversationsRepository;
    }

    public static void injectSessionManager(ConversationFragment instance, SecureSession sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * messageManager2 is the presenter whose message list ConversationLoadCallback subscribes to
     * and SendMessageRunnable appends to.
     */
    public static void injectMessageManager2(ConversationFragment instance,
            ChatMessagesPresenter messageManager2) {
        instance.messageManager2 = messageManager2;
    }
}
