/*
 * Contract for a SecureString secret that can be stored, read and wiped. It can change a password
 * with a profile callback and checks authentication, throwing UserNotAuthenticatedException on
 * failure.
 */
package app.contract;

import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.utils.security.SecureString;

import app.enrollment.ProfilePresenter;

public interface SecureCredentialStore {
    void storeSecret(SecureString secret);

    SecureString readSecret();

    void changePassword(SecureString oldPassword, SecureString newPassword,
                        ProfilePresenter.ProfileCallback callback);

    void wipe();

    void checkAuthentication() throws UserNotAuthenticatedException;
}
