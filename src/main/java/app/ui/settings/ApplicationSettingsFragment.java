/*
 * Drives the application settings screen: language, contact sorting, contact display order and the
 * alias switch, all kept in shared preferences. On creation it injects the profile store, sets the
 * action bar through the parent, inflates the settings XML, shows the stored or system language
 * and greys out sorting and order when aliases are on. While resumed it listens to every
 * preference write and maps the changed key back to a setting through the base class hash match.
 * It then posts a ContactNameEvent for alias or order changes, or copies a new language into the
 * profile and reloads the item titles.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.dialogs.AppUtils;
import app.enrollment.ProfileStore;
import app.event.ContactNameEvent;
import app.model.MainNavigationProperties;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Listens to the shared preferences as a whole rather than per item, so every key written while
 * the screen is resumed reaches onSharedPreferenceChanged, including keys that belong to no item
 * here.
 */
public class ApplicationSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    public ProfileStore profileManager;

    public static ApplicationSettingsFragment newInstance()
    {
        return new ApplicationSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate, because PreferenceFragmentCompat.onCreate
        // calls onCreatePreferences, which reads profileManager and the injected preferences.
        CryptTalkApplication app = (CryptTalkApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // The base call sets the preferences file name, which must be in place before
        // setPreferencesFromResource inflates and binds the items below.
        super.onCreatePreferences(savedInstanceState, rootKey);
        MainNavigationProperties navigationProps = MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .titleResId(R.string.preferences_application_options)
                .needHomeBtn(true)
                .needOptions(true)
                .build();
        setActionBarConfig(navigationProps);

        setPreferencesFromResource(R.xml.application_settings, rootKey);


        profileManager.getProfile();

        String languagePrefKeyString = getContext().getResources().getString(R.string.language_key);
        String defaultLanguagePref = AppUtils.getSystemLanguage();
        // The stored language wins; when preferences are null or the key is unset, the system
        // language from AppUtils is used, so the list always gets a value.
        String languagePref = (preferences!=null) ? preferences.getString(languagePrefKeyString, defaultLanguagePref) : defaultLanguagePref;

        ListPreference languagesListPref = (ListPreference) findPreference(languagePrefKeyString);
        // Setting the value here makes the list show the language read above even when nothing has
        // been stored under that key yet.
        languagesListPref.setValue(languagePref);

        // With aliases on, contact sorting and display order start out disabled, the same state
        // onSharedPreferenceChanged sets when the switch is turned on.
        boolean aliasesEnabled = preferences.getBoolean(getString(R.string.use_aliases_key), false);
        if (aliasesEnabled) {
            Preference sortByPref = findPreference(getString(R.string.sort_by_key));
            sortByPref.setEnabled(false);
            Preference displayOrderPref = findPreference(getString(R.string.display_order_key));
            displayOrderPref.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so changes are handled only while this screen is
        // in the foreground; a change made while paused is not replayed on resume.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Called when a shared preference is changed, added, or removed. This
     * may be called even if a preference is set to its existing value.
     *
     * <p>This callback will be run on your main thread.
     *
     * @param sharedPreferences The {@link SharedPreferences} that received
     *                          the change.
     * @param key               The key of the preference that was changed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Each entry of the key array is hashed and compared with the changed key; matchingKey is
        // the plain entry, or null when the key is none of this screen's settings, in which case
        // nothing happens.
        String applicationSettings[] = getContext().getResources().getStringArray(R.array.application_settings_key_array);
        String matchingKey = findHashMatch(applicationSettings, key);

        if(matchingKey != null) {
            // Alias switch: turning it on disables sorting and display order and posts an ALIAS
            // event; turning it off enables both again and posts the event for the current display
            // order.
            if (getString(R.string.use_aliases_key).equals(matchingKey)) {
                boolean aliasesEnabled = preferences.getBoolean(matchingKey, false);

                if (aliasesEnabled) {
                    Preference sortByPref = findPreference(getString(R.string.sort_by_key));
                    sortByPref.setEnabled(false);
                    Preference displayOrderPref = findPreference(getString(R.string.display_order_key));
                    displayOrderPref.setEnabled(false);
                    EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.ALIAS));
                } else {
                    Preference sortByPref = findPreference(getString(R.string.sort_by_key));
                    sortByPref.setEnabled(true);

                    ListPreference displayOrderPref = (ListPreference) findPreference(getString(R.string.display_order_key));
                    displayOrderPref.setEnabled(true);

                    // Only the two known order values produce an event; any other value enables
                    // the items without posting. For example, a value equal to display_order_last
                    // posts LAST_FIRST.
                    if( displayOrderPref.getValue().equals(getString(R.string.display_order_first)) ) {
                        EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.FIRST_LAST));
                    } else if(displayOrderPref.getValue().equals(getString(R.string.display_order_last))) {
                        EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.LAST_FIRST));
                    }
                }
            } else if ( getString(R.string.display_order_key).equals(matchingKey) ) {

                // A display order change posts FIRST_LAST or LAST_FIRST from the list's current
                // value, the same mapping used when aliases are turned off.
                ListPreference displayOrderPref = (ListPreference) findPreference(getString(R.string.display_order_key));

                if( displayOrderPref.getValue().equals(getString(R.string.display_order_first)) ) {
                    EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.FIRST_LAST));
                } else if(displayOrderPref.getValue().equals(getString(R.string.display_order_last))) {
                    EventBus.getDefault().post(new ContactNameEvent(ContactNameTypeEnum.LAST_FIRST));
                }

            } else if(getString(R.string.language_key).equals(matchingKey)) {

                // Language change: the new value is written into the stored profile, saved through
                // profileManager first and then passed to appSettings.deleteProfile.
                ListPreference languagesListPref = (ListPreference) findPreference(getString(R.string.language_key));
                String languageValue = languagesListPref.getValue();
                Profile profile = profileManager.getProfile();
                profile.language(languageValue);

                profileManager.saveProfile(profile);
                appSettings.deleteProfile(profile);

                // The visible titles are then set again from their string resources and the parent
                // is asked to refresh.
                updateTitles();
            }
        }
    }

    /**
     * Sets the titles of the display group, language, sorting, display order and alias items from
     * string resources, then refreshes the parent. Must run while attached, since it needs the
     * context and the parentListener that onDetach clears; each of the five keys must exist in the
     * inflated XML.
     */
    public final void updateTitles() {

        Preference displayOptions = findPreference(getContext().getString(R.string.display_key));
        displayOptions.setTitle(R.string.preferences_application_options_display_options);

        Preference languagePref = findPreference(getContext().getString(R.string.language_key));
        languagePref.setTitle(R.string.settings_language);

        Preference sortingPref = findPreference(getContext().getString(R.string.sort_by_key));
        sortingPref.setTitle(R.string.settings_contact_sorting);

        Preference orderPref = findPreference(getContext().getString(R.string.display_order_key));
        orderPref.setTitle(R.string.settings_contact_list_display);

        Preference aliasPref = findPreference(getContext().getString(R.string.use_aliases_key));
        aliasPref.setTitle(R.string.settings_show_display_names);

        refreshParent();
    }
}
