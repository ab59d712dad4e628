/*
 * Contract for fingerprint checks: an availability test, authentication tied to ChatActions that
 * may throw FingerprintException, and cancellation with a silent flag.
 */
package app.contract;

import android.content.Context;

import com.ralvetro.crypttalk.exceptions.FingerprintException;

import app.ui.ChatActions;

public interface FingerprintAuthenticator {
    void cancel(boolean silent);

    void authenticate(Context context, ChatActions actions) throws FingerprintException;

    boolean isAvailable(Context context);
}
