package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;

/**
 * A ListenerCallback for a request sent with an OTP: the result code of each answer also tells the
 * OTP validation listener whether the OTP was taken, before the event listener hears of it.
 */
public class ListenerOtpValidationCallback<T> extends ListenerCallback<T> {

    public final OTPValidationListener validationListener;

    public ListenerOtpValidationCallback(ABSEventListener<T> listener, OTPValidationListener validationListener) {
        super(listener);
        this.validationListener = validationListener;
    }

    @Override
    protected void onResult(int rc) {
        if (validationListener != null) {
            validationListener.onOTPValidated(rc);
        }
    }
}
