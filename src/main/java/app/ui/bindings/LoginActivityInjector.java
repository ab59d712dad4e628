/*
 * Dagger-style helpers, each assigning one dependency directly into a LoginActivity field with no
 * checks.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.enrollment.CallManager;
import app.enrollment.LoginManager;
import app.enrollment.RecoveryViewModel;

public final class LoginActivityInjector {
    public static void injectAuthenticator(LoginActivity loginActivity, LoginManager authenticator) {
        loginActivity.authenticator = authenticator;
    }

    public static void injectEnrollmentManager(
            LoginActivity loginActivity, RecoveryViewModel enrollmentManager) {
        // A RecoveryViewModel is stored in the enrollmentManager field.
        loginActivity.enrollmentManager = enrollmentManager;
    }

    public static void injectStateMachine(
            LoginActivity loginActivity, ApplicationStateMachine stateMachine) {
        loginActivity.stateMachine = stateMachine;
    }

    /**
     * The jailbreakChecker field receives a CallManager, so trace it by field name and not by
     * type.
     */
    public static void injectJailbreakChecker(
            LoginActivity loginActivity, CallManager jailbreakChecker) {
        loginActivity.jailbreakChecker = jailbreakChecker;
    }
}
