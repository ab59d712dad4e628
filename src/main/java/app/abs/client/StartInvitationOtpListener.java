/*
 * Starts an invitation once an OTP has been generated. The OTP is set on the stored request, and
 * the request is validated through the service implementation. It is then enqueued via
 * startInvitation. The callback delivers the outcome to both the event listener and the validation
 * listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationRequest;

public class StartInvitationOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final StartInvitationRequest request;

    public final ABSEventListener listener;

    public StartInvitationOtpListener(ABSServiceImpl serviceImpl, StartInvitationRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // The OTP must be set before validateRequest examines the request; a false result returns
        // before any server call.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().startInvitation(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
