/*
 * Assigns the three injected fields of SecuritySettingsFragment directly. The fields are
 * package-private, so this class sets them without reflection, and each setter only overwrites the
 * given fragment's field.
 */
package app.ui.settings;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.enrollment.Authenticator;

public final class SecuritySettingsFragmentInjector {
    public static void injectDatabaseKeyManager(SecuritySettingsFragment fragment, SecureRecordStore object) {
        fragment.databaseKeyManager = object;
    }

    public static void injectPasscodeManager(SecuritySettingsFragment fragment, SecureCredentialStore object) {
        fragment.passcodeManager = object;
    }

    public static void injectExecutor(SecuritySettingsFragment fragment, Authenticator object) {
        fragment.executor = object;
    }
}
