/*
 * Starts an invitation through the same startInvitation server call and request type as the
 * primary flow, once an OTP is generated. The OTP is set on the held request, which must pass
 * validateRequest. It is then enqueued. The callback reports to both the event listener and the
 * OTP validation listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationRequest;

public class StartInvitationSecondaryOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final StartInvitationRequest request;

    public final ABSEventListener listener;

    public StartInvitationSecondaryOtpListener(ABSServiceImpl serviceImpl, StartInvitationRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // Validation sees the request only after the OTP is set; when it returns false, the call
        // is not enqueued.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().startInvitation(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
