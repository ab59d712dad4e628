/*
 * Static setters that a dependency-injection component can call to fill two public fields of the
 * broadcast list fragment. Each method only assigns the object it is given.
 */
package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.enrollment.ContactManager;

/**
 * Dagger member injector for BroadcastMessageListFragment. The ContactManager goes into messageStore
 * and the BroadcastListManager into broadcastListManager.
 */
public final class BroadcastListFragmentInjector {
    public BroadcastListFragmentInjector() {
    }

    public static void injectPreferences(BroadcastMessageListFragment instance, ContactManager preferences) {
        instance.messageStore = preferences;
    }

    /**
     * Calling this again replaces the previously stored manager. Nothing else on the fragment
     * changes.
     */
    public static void injectResultCallbacks(BroadcastMessageListFragment instance, BroadcastListManager broadcastListManager) {
        instance.broadcastListManager = broadcastListManager;
    }
}
