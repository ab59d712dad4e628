/*
 * Receives the result of the authentication started by clicking the passcode preference. On
 * success it decodes the Base64 database key into a SecureString kept as the fragment's
 * newPasscode, which onActivityResult later passes to changePassword. It also sets refreshPending,
 * so the next onResume posts a ResetEvent.
 */
package app.ui.settings;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.utils.security.SecureString;

public class DatabaseKeyListener implements ABSEventListener<AuthenticateCustomerResponse> {

    private final SecuritySettingsFragment fragment;

    DatabaseKeyListener(SecuritySettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse data)
    {
        byte[] encodedKey = Base64.decode(data.dbKey(), Base64.NO_WRAP);
        fragment.newPasscode = new SecureString(encodedKey, encodedKey.length);
        fragment.refreshPending = true;
    }

    /**
     * On failure newPasscode and refreshPending keep their earlier values.
     */
    @Override
    public void onFailed(int returnCode)
    {
        // Do nothing
    }
}
