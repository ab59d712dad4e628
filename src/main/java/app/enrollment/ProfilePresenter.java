/*
 * Applies profile changes and shows confirmation dialogs for settings. Dependencies are
 * field-injected through the application component in the constructor. Every save passes through
 * saveProfile(profile, keys, callback), which sends the profile and its list of keys to
 * ABSService.modifyOwnContactData with a ProfileSaveCallback. fetchProfile and refreshProfile only
 * show dialogs, whose callbacks receive this presenter and decide what follows.
 */
package app.enrollment;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.ModifyOwnContactDataKeys;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import app.audio.EndPoint;
import app.contract.ProfileUpdater;
import app.contract.SecureCredentialStore;
import app.dialogs.LocaleContextWrapper;
import app.event.LanguageChangedEvent;

public class ProfilePresenter implements ProfileUpdater {

    public interface ProfileCallback {
        void onConfirmed(String alertType);
        void onCancelled(String alertType);
    }

    /**
     * Injected fields are filled by inject(this) in the constructor and stay null until it runs.
     */
    @Inject
    public ABSService api;

    @Inject
    public ProfileStore profileStore;

    @Inject
    public CallHistoryManager contactsCache;

    @Inject
    public EndpointManager notificationStore;

    @Inject
    public SecureCredentialStore settingsStore;

    public EndPoint view;

    /**
     * application must be a CryptTalkApplication, or the cast throws ClassCastException.
     */
    public ProfilePresenter(Application application, EndPoint view) {
        ((CryptTalkApplication)application).getAppComponent().inject(this);
        this.view = view;
    }

    public static EndPoint getView(ProfilePresenter presenter) {
        return presenter.view;
    }

    /**
     * Applies the profile's language to the app context and saves the LANGUAGE key with no
     * callback.
     */
    @Override
    public void deleteProfile(final Profile profile) {

        LocaleContextWrapper.wrapContext(
            CryptTalkApplication.getAppContext(), profile.language());

        // LanguageChangedEvent is posted only on Android O (API 26) and later; older versions get
        // only the context wrap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            EventBus.getDefault().post(new LanguageChangedEvent(profile.language()));
        }

        List<ModifyOwnContactDataKeys> keys = new ArrayList<>();
        keys.add(ModifyOwnContactDataKeys.LANGUAGE);

        saveProfile(profile, keys, null);
    }

    @Override
    public void updateProfileKeys(
        Profile profile, List<ModifyOwnContactDataKeys> keys, final ProfileCallback callback) {

        saveProfile(profile, keys, callback);
    }

    @Override
    public void saveProfile(Profile profile) {

        List<ModifyOwnContactDataKeys> keys = new ArrayList<>();
        // Only the email-notification key goes with this save.
        keys.add(ModifyOwnContactDataKeys.EMAILNOTIFICATIONALLOWED);

        saveProfile(profile, keys, null);
    }

    /**
     * Shows the restart-needed dialog; RestartDialogCallback gets the deleting flag, the caller's
     * callback and the context.
     */
    @Override
    public void fetchProfile(
        Context context,
        final ProfileCallback callback,
        final boolean deleting) {

        new AlertDialogHandler(
            context,
            context.getString(R.string.settings_title),
            context.getString(R.string.settings_change_needs_restart),
            new RestartDialogCallback(this, deleting, callback, context)).show();
    }

    /**
     * Single path for all saves; the result goes to ProfileSaveCallback, which holds this
     * presenter and the possibly null callback.
     */
    public final void saveProfile(
        Profile profile,
        List<ModifyOwnContactDataKeys> keys,
        ProfileCallback callback) {

        api.modifyOwnContactData(profile, keys,
            new ProfileSaveCallback(this, callback));
    }

    @Override
    public void refreshProfile(Context context, ProfileCallback callback, boolean deleting) {

        // When deleting is true, no dialog appears and the callback is never called.
        if (deleting) {
            return;
        }

        new AlertDialogHandler(
            context,
            context.getString(R.string.call_history_clear),
            context.getString(R.string.global_alert_confirm_calllog_clear),
            new ClearCallLogCallback(this, callback, context)).show();
    }

}
