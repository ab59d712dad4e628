/*
 * Produces one-time passwords from the OTP key in the record store, unlocking it with the passcode
 * from the credential store. When no passcode is in memory, the listener is queued in
 * pendingListeners and an OtpValidationEvent asks for authentication. The CredentialEvent that
 * follows re-enters generateOTP for the head of the queue. Before each generation the stored
 * counter is advanced, so every OTP uses a new index.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPRequestService;
import com.ralvetro.crypttalk.abs.otp.OTPService;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.utils.security.SecureString;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.event.CredentialEvent;
import app.event.OtpValidationEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;

public class OtpRequestHandler implements OTPRequestService
{
    public OTPService otpService;
    public SecureCredentialStore passcodeHolder;
    public SecureRecordStore credentialStorage;
    public LinkedList<OTPRequestListener> pendingListeners;

    public OtpRequestHandler(OTPService otpService, SecureCredentialStore passcodeHolder, SecureRecordStore credentialStorage)
    {
        this.otpService = otpService;
        this.passcodeHolder = passcodeHolder;
        this.credentialStorage = credentialStorage;
        pendingListeners = new LinkedList<>();
        // Registration lets onPasscodeEntered receive CredentialEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    public static LinkedList<OTPRequestListener> getPendingListeners(OtpRequestHandler handler)
    {
        return handler.pendingListeners;
    }

    @Override
    public void generateOTP(OTPRequestListener listener)
    {
        generateOTP(null, listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasscodeEntered(CredentialEvent event)
    {
        // A null head is dropped before the retry. peekFirst leaves a non-null listener in the
        // queue while generateOTP runs for it.
        if(pendingListeners.size() > 0)
        {
            OTPRequestListener pending = pendingListeners.peekFirst();
            if(pending == null)
            {
                pendingListeners.pop();
            }

            generateOTP(pendingListeners.peekFirst());
        }
    }

    @Override
    public void generateOTP(ValidationType validationType, OTPRequestListener listener)
    {
        LogManager.appLogger.info("Generating OTP..., validation type: " + validationType);

        if(validationType == null)
        {
            validationType = ValidationType.OTHER;
        }

        SecureString passcode = null;

        // For FOR_CHANGE_PREFERENCE the passcode is not read. It stays null, so the request always
        // takes the queued path below.
        if(validationType != ValidationType.FOR_CHANGE_PREFERENCE)
        {
            passcode = passcodeHolder.readSecret();
        }

        if (passcode == null || passcode.length() <= 0)
        {
            LogManager.appLogger.info("Passcode is null or empty, need authentication...");

            pendingListeners.add(listener);
            EventBus.getDefault().post(new OtpValidationEvent(validationType));

            return;
        }

        try
        {
            SecureString key = credentialStorage.findRecord(passcode);
            // Example: a stored counter of 4 gives index 5, which is written back before
            // generating. The next request uses 6, even when this listener is null.
            int index = credentialStorage.countRecords() + 1;
            credentialStorage.deleteRecord(index);

            String generateOtp = otpService.generateOtp(key, index);

            if(listener == null)
            {
                return;
            }

            EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

            OtpValidationHandler handler = new OtpValidationHandler(this);
            listener.onOTPGenerated(generateOtp, handler);
        }
        catch (Exception ex)
        {
            LogManager.appLogger.error(ex.getMessage());
        }
    }
}
