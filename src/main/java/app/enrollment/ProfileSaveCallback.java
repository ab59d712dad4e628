/*
 * Turns the server's answer to a profile change into a ProfileCallback call. Success confirms with
 * no key, and failure cancels with the error code as text.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataResponse;

/**
 * Result of sending changed profile keys. The callback may be null; then the result is dropped.
 */
public class ProfileSaveCallback implements ABSEventListener<ModifyOwnContactDataResponse> {
    public final ProfilePresenter presenter;
    public final ProfilePresenter.ProfileCallback callback;

    public ProfileSaveCallback(ProfilePresenter presenter, ProfilePresenter.ProfileCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ModifyOwnContactDataResponse result) {
        if (callback != null) {
            callback.onConfirmed(null);
        }
    }

    @Override
    public void onFailed(int errCode) {
        if (callback != null) {
            // The code is passed as text, so 403 becomes "403". It goes in the same argument that
            // the dialog callbacks fill with a settings key.
            callback.onCancelled(String.valueOf(errCode));
        }
    }
}
