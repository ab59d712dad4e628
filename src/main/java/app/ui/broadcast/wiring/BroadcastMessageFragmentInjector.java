/*
 * Static setters that a dependency-injection component can call to fill the broadcast message
 * fragment's two public dependencies. The BroadcastMessageRepository goes into broadcastManager
 * and the MessageManager into keyManager, each stored as given.
 */
package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;

import app.contract.MessageManager;
import app.enrollment.BroadcastMessageRepository;

public final class BroadcastMessageFragmentInjector {
    public BroadcastMessageFragmentInjector() {
    }

    public static void injectListLoader(BroadcastMessageFragment instance, BroadcastMessageRepository listLoader) {
        instance.broadcastManager = listLoader;
    }

    public static void injectResultCallbacks(BroadcastMessageFragment instance, MessageManager resultCallbacks) {
        instance.keyManager = resultCallbacks;
    }
}
