/*
 * Watches the enrollment context for a State change to CertificateGenerated, then hides the login
 * UI and starts authentication.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.model.ObservableModel;

public class LoginRecoveryStateListener implements ObservableModel.PropertyChangedListener {
    public final LoginActivity activity;
    public final EnrollmentContext context;

    public LoginRecoveryStateListener(LoginActivity activity, EnrollmentContext context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPropertyChanged(ObservableModel sender, String propertyName, Object oldValue, Object newValue) {
        // The property name is matched case-insensitively, so "state" also matches.
        if (propertyName.equalsIgnoreCase("State")) {
            // The cast assumes State values are RecoveryStates; another type would throw
            // ClassCastException.
            RecoveryStates newState = (RecoveryStates) newValue;
            if (newState == RecoveryStates.CertificateGenerated) {
                activity.loginFragment.setLoginVisible(false);

                // When the intent carries ShowJailbreakDecision as true, authentication is not
                // started here.
                if (!activity.getIntent().getBooleanExtra("ShowJailbreakDecision", false)) {
                    activity.startAuthentication();
                }

                // Unregistering after the first CertificateGenerated makes this a one-shot
                // listener.
                this.context.unregisterPropertyChangedListener(this);
            }
        }
    }
}
