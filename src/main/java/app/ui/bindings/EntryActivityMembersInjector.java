/*
 * Static setters that fill an EntryActivity's fields with a login manager, a RecoveryViewModel,
 * the state machine and a server service client. Each method makes one assignment with no checks.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.activities.EntryActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.enrollment.LoginManager;
import app.enrollment.RecoveryViewModel;

public final class EntryActivityMembersInjector {

    public static void injectEntryNavigator(EntryActivity instance, LoginManager loginManager) {
        // The LoginManager passed in as the entry navigator is stored in settingsStore.
        instance.settingsStore = loginManager;
    }

    public static void injectAccountManager(EntryActivity instance,
                                            RecoveryViewModel enrollmentManager) {
        instance.enrollmentManager = enrollmentManager;
    }

    public static void injectApplicationStateMachine(EntryActivity instance,
                                              ApplicationStateMachine applicationStateMachine) {
        instance.stateMachine = applicationStateMachine;
    }

    public static void injectServiceClient(EntryActivity instance,
                                                     ABSServerServiceClient serviceClient) {
        // The service client is stored in serverClient.
        instance.serverClient = serviceClient;
    }
}
