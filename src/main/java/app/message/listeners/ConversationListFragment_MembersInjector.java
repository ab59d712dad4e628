/*
 * Static setters assign a presenter, a contact manager, a bottom-nav controller, a floating-button
 * handler, a screen tracker and remote parameters to ConversationListFragment's fields. Each
 * replaces the previous value and needs an existing instance.
 */
package app.message.listeners;

import app.contract.BottomNavController;
import app.contract.ScreenTracker;
import app.enrollment.ContactManager;
import app.enrollment.RecentChatsPresenter;

import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;

public final class ConversationListFragment_MembersInjector {
    /**
     * conversationsManager is the source ConversationListCallback reads from when it rebuilds the
     * list after removals.
     */
    public static void injectConversationsManager(ConversationListFragment instance,
            RecentChatsPresenter conversationsManager) {
        instance.conversationsManager = conversationsManager;
    }

    public static void injectContactsRepository(ConversationListFragment instance,
            ContactManager contactsRepository) {
        instance.contactsRepository = contactsRepository;
    }

    public static void injectFabController(ConversationListFragment instance,
            BottomNavController fabController) {
        // The BottomNavController is stored in fabController.
        instance.fabController = fabController;
    }

    public static void injectFloatingActionButtonHandler(ConversationListFragment instance,
            FloatingActionButtonHandler floatingActionButtonHandler) {
        instance.floatingActionButtonHandler = floatingActionButtonHandler;
    }

    /**
     * The ScreenTracker becomes navigator.
     */
    public static void injectNavigator(ConversationListFragment instance, ScreenTracker navigator) {
        instance.navigator = navigator;
    }

    public static void injectRemoteParameters(ConversationListFragment instance,
            RemoteParametersManager remoteParameters) {
        instance.remoteParameters = remoteParameters;
    }
}
