/*
 * Contract for managing a Profile. A profile can be saved, deleted, and have keys updated from a
 * ModifyOwnContactDataKeys list. It can also be refreshed with a force flag or fetched with a
 * cached flag. Key updates, refreshes and fetches report through ProfilePresenter.ProfileCallback.
 */
package app.contract;

import android.content.Context;

import com.ralvetro.crypttalk.abs.service.bean.ModifyOwnContactDataKeys;
import com.ralvetro.crypttalk.abs.service.bean.Profile;

import app.enrollment.ProfilePresenter;

import java.util.List;

public interface ProfileUpdater {
    void saveProfile(Profile profile);

    void refreshProfile(Context context, ProfilePresenter.ProfileCallback callback, boolean force);

    void deleteProfile(Profile profile);

    void updateProfileKeys(Profile profile, List<ModifyOwnContactDataKeys> keys,
                           ProfilePresenter.ProfileCallback callback);

    void fetchProfile(Context context, ProfilePresenter.ProfileCallback callback, boolean cached);
}
