/*
 * Sends an email invitation request once an OTP is generated. The OTP is attached to the held
 * request, and validateRequest in the service implementation must approve it. The request is then
 * enqueued on the current server service. Its callback reports to the event listener and the OTP
 * validation listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationByEmailRequest;

public class StartInvitationByEmailOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final StartInvitationByEmailRequest request;

    public final ABSEventListener listener;

    public StartInvitationByEmailOtpListener(ABSServiceImpl serviceImpl, StartInvitationByEmailRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // The OTP is applied first so validation checks the exact request to be sent; if it fails,
        // no invitation goes out.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().startInvitationByEmail(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
