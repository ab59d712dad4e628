/*
 * Shows the About screen of the settings section. onCreate injects the profile store and shared
 * preferences and sets a fade-in transition. onCreateView then reads the profile name and validity
 * end, a launch timestamp from preferences, the library version from EndPoint, and the legal and
 * link strings, and binds them all as one EventSummary view model. It also configures a toolbar
 * with a home button and no bottom navigation. Injection must happen in onCreate, before
 * onCreateView reads profileRepository and preferences.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Profile;

import app.audio.EndPoint;
import app.enrollment.ProfileStore;
import app.model.MainNavigationProperties;
import app.model2.EventSummary;
import d.d.a.ui.ToolbarFragment;
import app.ui.binding.ConversationGuidelinesBinding;

import java.util.Date;

import javax.inject.Inject;

/**
 * Common "About" fragment
 */

public class AboutFragment extends ToolbarFragment {

    @Inject
    public ProfileStore profileRepository;
    @Inject
    public SharedPreferences preferences;

    /**
     * Takes no arguments, so the fragment carries no Bundle and reads nothing from getArguments.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Fades the screen in each time it is added, for example when SettingsFragment swaps it
        // into its nested container.
        setEnterTransition(new Fade(Fade.IN));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConversationGuidelinesBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_about_settings, container, false);
        Profile profile = profileRepository.getProfile();
        // The two parts are joined with one space; Java string concatenation renders a null part
        // as the text null.
        String fullName = profile.firstName() + " " + profile.lastName();
        String validEnd = profile.validEnd();
        Date buildDate;
        // 0 is the default when no launch date is stored, and the check below treats 0 as absent,
        // so the current time is shown instead; a stored value is read as milliseconds since the
        // epoch.
        long dateFromPrefs = preferences.getLong(getContext().getString(R.string.launch_date), 0);
        if (dateFromPrefs != 0) {
            buildDate = new Date(dateFromPrefs);
        } else {
            buildDate = new Date();
        }
        String libraryVersion = EndPoint.getLibraryVersion();
        String legalInfo = getString(R.string._about_screen_legal_, "Example Corp.");
        // Both links are built as HTML anchor markup around a localized label and passed to the
        // view model as plain strings.
        String termsAndConditions = "<a href='" + "https://www.vendor.example/terms_and_conditions_iap" + "'>" +
                CryptTalkApplication.getAppContext().getString(R.string.iap_store_terms_and_conditions) + "</a>";
        String privacyPolicy = "<a href='" + "https://www.vendor.example/privacy_policy" + "'>" +
                CryptTalkApplication.getAppContext().getString(R.string.iap_store_privacy_policy) + "</a>";
        // The arguments are positional, so their order must match the EventSummary constructor;
        // only the library version, profile fields, launch date and localized strings vary at
        // runtime.
        binding.setViewModel(new EventSummary("4.1.0.3320", libraryVersion,
                "Copyright 2005 - 2018 - Example Corp.", "Patents pending, Example Corp.",
                fullName, validEnd, buildDate,
                legalInfo, false,
                termsAndConditions, privacyPolicy));
        View root = binding.getRoot();
        String appName = getString(R.string.app_name);
        MainNavigationProperties actionBarConfig = MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .title(getString(R.string.about_nav_title_1ph, appName))
                .needHomeBtn(true)
                .needOptions(true)
                .build();
        // Hands the toolbar settings to the base class on every view creation; the title is the
        // about title resource with the app name formatted in.
        setActionBarConfig(actionBarConfig);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handed to the activity's back handling and the event is consumed; any other item
        // falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
