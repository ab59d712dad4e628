/*
 * Handles the result of an OTP validation. It hides the progress indicator, reports the outcome as
 * an ErrorCodeEvent, and manages the owner's queue of pending listeners.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.event.ErrorCodeEvent;
import app.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class OtpValidationHandler implements OTPValidationListener {

    public final OtpRequestHandler owner;

    public OtpValidationHandler(OtpRequestHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onOTPValidated(int resultCode) {

        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));

        if (resultCode == ABSResultCodes.OK.getRc()) {

            EventBus.getDefault().post(new ErrorCodeEvent(true));

            // On success the head entry is popped, and an OTP is generated for the entry that is
            // now first, so queued requests are served one at a time.
            if (OtpRequestHandler.getPendingListeners(this.owner).size() > 0) {

                OtpRequestHandler.getPendingListeners(this.owner).pop();

                this.owner.generateOTP((OTPRequestListener) OtpRequestHandler.getPendingListeners(this.owner).peekFirst());
            }
        } else if (resultCode == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {

            // An unsupported client version is reported as true but carries the code, and every
            // queued request is dropped.
            EventBus.getDefault().post(new ErrorCodeEvent(true, resultCode));
            OtpRequestHandler.getPendingListeners(this.owner).clear();

        } else if (resultCode == ABSResultCodes.VALIDATION_ERROR.getRc() || resultCode == ABSResultCodes.UNKNOWN_ERROR.getRc()) {

            // Validation and unknown errors report failure without a code and leave the queue
            // intact.
            EventBus.getDefault().post(new ErrorCodeEvent(false));

        } else if (resultCode == ABSResultCodes.CUSTOMER_IS_BLOCKED.getRc() ||
                resultCode == ABSResultCodes.INVALID_DEVICE.getRc() ||
                resultCode == ABSResultCodes.CUSTOMER_IS_NOT_ACTIVATED.getRc() ||
                resultCode == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc() ||
                resultCode == ABSResultCodes.CUSTOMER_IS_BANNED.getRc() ||
                resultCode == ABSResultCodes.INVALID_LICENSE.getRc()) {

            // Account or device refusals report failure with the code and drop every queued
            // request.
            EventBus.getDefault().post(new ErrorCodeEvent(false, resultCode));
            OtpRequestHandler.getPendingListeners(this.owner).clear();

        } else {

            EventBus.getDefault().post(new ErrorCodeEvent(false));
        }
    }
}
