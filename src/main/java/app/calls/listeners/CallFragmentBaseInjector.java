/*
 * Static setters that a dependency-injection component can call to fill each of CallFragment's
 * four injected fields. Each method only assigns the passed object, so calling one again replaces
 * the earlier value.
 */
package app.calls.listeners;

import android.content.SharedPreferences;

import app.contract.FingerprintAuthenticator;
import app.enrollment.CallManager;
import app.enrollment.ContactManager;

public final class CallFragmentBaseInjector {
    public CallFragmentBaseInjector() {
    }

    public static void injectCallRepository(CallFragment instance, CallManager callManager) {
        instance.callRepository = callManager;
    }

    public static void injectPreferences(CallFragment instance, ContactManager preferences) {
        instance.preferences = preferences;
    }

    public static void injectSharedPreferences(CallFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * The FingerprintAuthenticator is stored in the field named callStateStore.
     */
    public static void injectCallStateStore(CallFragment instance, FingerprintAuthenticator callStateStore) {
        instance.callStateStore = callStateStore;
    }
}
