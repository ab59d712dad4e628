/*
 * Assigns each of DiagnosticsSettingsFragment's four injected fields directly on a given instance.
 */
package app.ui.settings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.contract.ScreenTracker;
import app.enrollment.ProfileStore;

public final class StatusInjector {

    public static void injectProfileManager(DiagnosticsSettingsFragment instance, ProfileStore profileManager) {
        instance.profileManager = profileManager;
    }

    /**
     * This sets sharedPreferences, the field read when logging is clicked, not the base class
     * preferences field read at creation.
     */
    public static void injectPreferences(DiagnosticsSettingsFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    public static void injectRemoteParameters(DiagnosticsSettingsFragment instance, RemoteParametersManager remoteParameters) {
        instance.remoteParameters = remoteParameters;
    }

    public static void injectNavigator(DiagnosticsSettingsFragment instance, ScreenTracker navigator) {
        instance.navigator = navigator;
    }
}
