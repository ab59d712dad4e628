/*
 * Sends a check-for-update request once an OTP arrives. The OTP is written to the held request,
 * and the service implementation validates it. The request then goes out asynchronously. Its
 * callback informs both the event listener and the OTP validation listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.update.bean.CheckForUpdateRequest;

public class CheckForUpdateOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final CheckForUpdateRequest request;

    public final ABSEventListener listener;

    public CheckForUpdateOtpListener(ABSServiceImpl serviceImpl, CheckForUpdateRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // Validation runs after the OTP is set, so it checks the complete request; when it returns
        // false, no call is enqueued.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().checkForUpdate(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
