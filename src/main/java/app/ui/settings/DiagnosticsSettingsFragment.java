/*
 * Shows the diagnostics preferences: a logging setting, a delete-log action and a report-a-bug
 * action. onCreatePreferences injects dependencies, loads the XML screen, routes all three clicks
 * to onPreferenceClick and disables the two dependent actions while logging is off. A click on
 * logging re-reads the stored flag, enables or disables the dependent actions, flushes logs,
 * applies the logging state and sets or clears the window's secure flag. The shared-preference
 * change listener is registered only between onResume and onPause.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.preference.Preference;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;
import com.ralvetro.crypttalk.utils.BugReportBox;

import app.contract.ScreenTracker;
import app.enrollment.ProfileStore;
import app.logging.EmailLogSender;
import app.logging.LogManager;
import app.model.MainNavigationProperties;
import app.model.settings.DiagnosticsSettingsConditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiagnosticsSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Filled by the app component at the start of onCreatePreferences; StatusInjector can assign
     * the same four fields directly.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ProfileStore profileManager;
    @Inject
    public RemoteParametersManager remoteParameters;
    @Inject
    public ScreenTracker navigator;

    /**
     * Preferences that are usable only while logging is on; the list is cleared and refilled on
     * each onCreatePreferences.
     */
    public List<Preference> loggingDependentPreferences = new ArrayList<>();
    /**
     * Read from the arguments bundle, and null when the fragment was created without arguments.
     */
    public DiagnosticsSettingsConditions conditions;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);

        super.onCreatePreferences(savedInstanceState, rootKey);

        MainNavigationProperties navigationProperties = MainNavigationProperties.builder().needBottomNavigation(false).titleResId(R.string.preferences_diagnostics).needHomeBtn(true).needOptions(true).build();
        setActionBarConfig(navigationProperties);

        setPreferencesFromResource(R.xml.diagnostics_settings, rootKey);

        // Receive parameters for this settings fragment.
        conditions = getArguments() != null ? getArguments().getParcelable("com.ralvetro.crypttalk.settings.diagnostics.conditions") : null;

        // All three keys share this fragment as click listener, and onPreferenceClick tells them
        // apart by key.
        findPreference(getString(R.string.logging_key)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.delete_diagnostic_log_key)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.report_a_bug_key)).setOnPreferenceClickListener(this);

        // identify all the preferences that are dependent on the logging preference, to disable/enable them
        // depending on the state of the main logging preference
        loggingDependentPreferences.clear();
        loggingDependentPreferences.add(findPreference(getString(R.string.report_a_bug_key)));
        loggingDependentPreferences.add(findPreference(getString(R.string.delete_diagnostic_log_key)));

        // get logging preference with a default in case it is not available
        boolean loggingEnabled = preferences.getBoolean(getString(R.string.logging_key), false);
        // With logging off, for example when the key is absent and the false default applies, both
        // dependent actions start disabled.
        if (!loggingEnabled) {
            for (int i = 0; i < loggingDependentPreferences.size(); i++) {
                loggingDependentPreferences.get(i).setEnabled(false);
            }
        }
    }

    /**
     * No arguments are set here, so conditions stays null for fragments made this way.
     */
    public static DiagnosticsSettingsFragment newInstance() {
        return new DiagnosticsSettingsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so change callbacks arrive only while the
        // fragment is resumed.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Keys are compared with string resources. A click on any other preference matches no
        // branch and still returns true.
        if (getString(R.string.delete_diagnostic_log_key).equals(preference.getKey())) {
            // Delete diagnostic log
            AlertDialogHandler deleteDialog = new AlertDialogHandler(getContext(), getString(R.string.myinfo_delete_logs),
                    getString(R.string.global_alert_confirm_delete_logs), new DiagnosticsDeleteDialogListener(this));
            // Deletion itself is left to DiagnosticsDeleteDialogListener, which runs only from the
            // dialog's answer.
            deleteDialog.show();
        } else if (getString(R.string.report_a_bug_key).equals(preference.getKey())) {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so null or any
            // other text falls back to the local bug report box.
            boolean absBugReportEnabled = Boolean.parseBoolean(remoteParameters.getParameterValue("AbsBugReportEnabled"));
            if (absBugReportEnabled) {
                navigator.onScreenEnter(getActivity(), ScreenTypes.BUG_REPORT);
            } else {
                // The profile is read at click time and handed to the listener for the e-mail.
                Profile profile = profileManager.getProfile();
                BugReportBox.show(getContext(), new DiagnosticsBugReportListener(this, profile));
            }
        } else if (getString(R.string.logging_key).equals(preference.getKey())) {
            // Reads the injected preferences with a false default and mirrors the flag onto both
            // dependent actions.
            boolean logggingStatus = sharedPreferences.getBoolean(getString(R.string.logging_key), false);

            // If logging is enabled activate preferences that are conditional to the logging option,
            // otherwise disable them
            if (logggingStatus) {
                for (int i = 0; i < loggingDependentPreferences.size(); i++) {
                    loggingDependentPreferences.get(i).setEnabled(true);
                }
            } else {
                for (int i = 0; i < loggingDependentPreferences.size(); i++) {
                    loggingDependentPreferences.get(i).setEnabled(false);
                }
            }
            // Pending logs are flushed before the new logging state is applied.
            EmailLogSender.flushLogs();

            LogManager.setLoggingEnabled(logggingStatus);

            // Full logging clears FLAG_SECURE, which allows screenshots and screen capture of this
            // window; in every other case the flag is set to block them.
            if(LogManager.isFullLogging()){
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            }

        }
        // Every click is reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes are then routed through onSharedPreferenceChanged to the base class matcher.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The diagnostics key array is handed to findHashMatch together with the changed key.
        String[] array = getContext().getResources().getStringArray(R.array.diagnostics_settings_key_array);
        findHashMatch(array, key);
    }
}
