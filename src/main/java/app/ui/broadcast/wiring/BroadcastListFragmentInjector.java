package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.core.client.enrollment.ContactStore;

import dagger.MembersInjector;

/**
 * Dagger member injector for BroadcastMessageListFragment. The ContactStore goes into messageStore
 * and the BroadcastListManager into broadcastListManager.
 */
public final class BroadcastListFragmentInjector implements MembersInjector<BroadcastMessageListFragment> {
    public BroadcastListFragmentInjector() {
    }

    public static void injectPreferences(BroadcastMessageListFragment instance, ContactStore preferences) {
        instance.messageStore = preferences;
    }

    public static void injectResultCallbacks(BroadcastMessageListFragment instance, BroadcastListManager broadcastListManager) {
        instance.broadcastListManager = broadcastListManager;
    }
}
