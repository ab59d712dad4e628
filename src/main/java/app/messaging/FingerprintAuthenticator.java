/*
 * Runs a platform fingerprint check bound to a cipher and passes the outcome to a ChatActions
 * listener. authenticate stores the listener, wraps a cipher from EncryptionService in a
 * CryptoObject and starts the sensor with FingerprintCallback. That callback reads the listener
 * and the shared lockoutCount back through the static accessors. cancel stops the scan and drops
 * the listener. A receiver for the platform's lockout-reset broadcast is registered in the
 * constructor, kept through cancellations unless asked otherwise, and registered again by the next
 * authenticate.
 */
package app.messaging;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import app.logging.LogManager;
import app.ui.ChatActions;

import com.ralvetro.crypttalk.exceptions.FingerprintException;
import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import javax.crypto.Cipher;

/**
 * Represents implementation of fingerprint authentication.
 */

public class FingerprintAuthenticator implements app.contract.FingerprintAuthenticator {
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    public EncryptionService encryptionService;
    /**
     * Replaced by each authenticate and cleared by cancel, so a second cancel does nothing.
     */
    public CancellationSignal cancelSignal;
    public FingerprintManager.CryptoObject cryptoObject;
    public FingerprintManager.AuthenticationCallback authCallback;
    public Context context;

    // fingerprint receiver callbacks
    public Intent lockoutIntent;
    /**
     * Tracks whether lockoutReceiver is registered with context, so register and unregister calls
     * stay paired.
     */
    private boolean lockoutRegistered;
    /**
     * Reset to 0 by each authenticate and raised by FingerprintCallback on failed and help events;
     * whether it is zero decides how an error is reported.
     */
    public int lockoutCount;
    public final BroadcastReceiver lockoutReceiver = new LockoutReceiver(this);
    public ChatActions listener;


    public FingerprintAuthenticator(Context context, EncryptionService encryptionService) {
        this.authCallback = new FingerprintCallback(this);
        this.context = context;
        this.encryptionService = encryptionService;

        // Below Android M both managers stay null, and every check that reads them then returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            this.fingerprintManager = (FingerprintManager)context.getSystemService(Context.FINGERPRINT_SERVICE);
        }

        // enable broadcast receiver callbacks
        registerLockoutReceiver();
    }


    @Override
    public boolean isAvailable(Context context) {
        // The checks run left to right and stop at the first false, so the SDK check comes before
        // any call that needs M.
        return isMarshmallowOrLater() && hasFingerprintHardware() && hasFingerprintPermission(context) && hasEnrolledFingerprints() && isKeyguardSecure();
    }


    @Override
    public void authenticate(Context context, ChatActions listener) throws FingerprintException {
        this.listener = listener;
        // The receiver is released when the passcode screen is destroyed, so it is registered
        // again for each new attempt.
        if (!this.lockoutRegistered) {
            registerLockoutReceiver();
        }

        Cipher cipher = null;
        try {
            cipher = this.encryptionService.initCipher(Cipher.ENCRYPT_MODE, null);
        }
        catch (EncryptionException ex) {
            throw new FingerprintException(ex);
        }

        this.cryptoObject = new FingerprintManager.CryptoObject(cipher);
        this.cancelSignal = new CancellationSignal();

        try {
            // The count restarts with each attempt, so an error is judged only by this attempt's
            // failures.
            this.lockoutCount = 0;

            if (this.fingerprintManager != null) {
                this.fingerprintManager.authenticate(this.cryptoObject, this.cancelSignal, 0, this.authCallback, null);
            }
            else {
                // Without a manager the attempt is reported as a failed read, which raises
                // lockoutCount and calls the listener's onOpen.
                this.authCallback.onAuthenticationFailed();
            }
        }
        catch (SecurityException ex) {
            throw new FingerprintException(ex);
        }
    }


    /**
     * After cancel the listener is null, so any late callback reaches no one. Pass true to release
     * the lockout receiver as well.
     */
    @Override
    public void cancel(boolean disableReceiver) {
        if (this.cancelSignal != null) {
            this.cancelSignal.cancel();
            this.cancelSignal = null;
        }

        this.listener = null;

        // retain receiver on cancellation event
        if (disableReceiver) {
            unregisterLockoutReceiver();
        }
    }


    public final boolean isMarshmallowOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }


    public final boolean hasFingerprintHardware() {
        if (this.fingerprintManager == null) {
            return false;
        }
        try {
            if (!this.fingerprintManager.isHardwareDetected()) {
                return false;
            }
        }
        catch (SecurityException ex) {
            // security exception fallback
            LogManager.appLogger.error(ex.getMessage());
            return false;
        }
        return true;
    }


    public final boolean hasEnrolledFingerprints() {
        if (this.fingerprintManager == null) {
            return false;
        }
        try {
            if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }
        }
        catch (SecurityException ex) {
            // security exception fallback
            LogManager.appLogger.error(ex.getMessage());
            return false;
        }
        return true;
    }


    public final boolean isKeyguardSecure() {
        if (this.keyguardManager != null) {
            return this.keyguardManager.isKeyguardSecure();
        }
        return false;
    }


    public final boolean hasFingerprintPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Unregistering first means repeated calls never register the receiver twice. registerReceiver
     * returns the matching sticky intent or null, and that value is kept in lockoutIntent.
     */
    public final void registerLockoutReceiver() {
        unregisterLockoutReceiver();

        IntentFilter intentFilter = new IntentFilter("com.android.server.fingerprint.ACTION_LOCKOUT_RESET");
        this.lockoutIntent = this.context.registerReceiver(this.lockoutReceiver, intentFilter, null, null);
        this.lockoutRegistered = true;
    }


    public final void unregisterLockoutReceiver() {
        // Only unregisters when the receiver is registered, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (this.lockoutRegistered) {
            this.context.unregisterReceiver(this.lockoutReceiver);
            this.lockoutIntent = null;
            this.lockoutRegistered = false;
        }
    }


    /**
     * A post-increment, so this returns the count before it is raised; FingerprintCallback ignores
     * the returned value.
     */
    public static int incrementLockoutCount(FingerprintAuthenticator authenticator) {
        return authenticator.lockoutCount++;
    }


    public static int getLockoutCount(FingerprintAuthenticator authenticator) {
        return authenticator.lockoutCount;
    }


    public static ChatActions getListener(FingerprintAuthenticator authenticator) {
        return authenticator.listener;
    }
}
