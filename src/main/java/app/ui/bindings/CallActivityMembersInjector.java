/*
 * Static setters, one per field, that each place a single dependency into a field of a
 * CallActivity. The receiving field is often named differently from the method: for example,
 * injectPreferenceStore fills callEventDispatcher and injectAudioRouter fills callRoster.
 */
package app.ui.bindings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ConditionState;
import app.contract.SecureCredentialStore;
import app.enrollment.Authenticator;
import app.enrollment.CallManager;
import app.enrollment.ProximitySensorManager;

public final class CallActivityMembersInjector {
    public static void injectCallSettings(CallActivity instance, CallManager callSettings) {
        // Nothing here checks for null, so whatever is passed becomes the field's value.
        instance.callManager2 = callSettings;
    }

    public static void injectPreferences(CallActivity instance, SharedPreferences preferences) {
        instance.preferences2 = preferences;
    }

    public static void injectPreferenceStore(CallActivity instance, SecureCredentialStore preferenceStore) {
        instance.callEventDispatcher = preferenceStore;
    }

    public static void injectCallStateStore(CallActivity instance, ProximitySensorManager callStateStore) {
        instance.screenKeeper = callStateStore;
    }

    public static void injectAudioRouter(CallActivity instance, ConditionState audioRouter) {
        instance.callRoster = audioRouter;
    }

    public static void injectApplicationStateMachine(CallActivity instance,
                                              ApplicationStateMachine applicationStateMachine) {
        instance.stateMachine3 = applicationStateMachine;
    }

    public static void injectCallNotifier(CallActivity instance, Authenticator callNotifier) {
        instance.callListeners = callNotifier;
    }
}
