/*
 * Static setters that each assign one dependency of an EnrollmentActivityBase: the state machine,
 * a RecoveryViewModel or a FingerprintAuthenticator, with no checks.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.EnrollmentActivityBase;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.FingerprintAuthenticator;
import app.enrollment.RecoveryViewModel;

public final class EnrollmentActivityBaseMembersInjector {

    public static void injectApplicationStateMachine(EnrollmentActivityBase instance,
                                              ApplicationStateMachine applicationStateMachine) {
        instance.stateMachine = applicationStateMachine;
    }

    public static void injectAccountManager(EnrollmentActivityBase instance,
                                            RecoveryViewModel enrollmentManager) {
        instance.enrollmentManager = enrollmentManager;
    }

    public static void injectSessionManager(EnrollmentActivityBase instance,
                                            FingerprintAuthenticator configStore) {
        // Despite the method's name, the authenticator is stored in configStore, so look for it
        // there.
        instance.configStore = configStore;
    }
}
