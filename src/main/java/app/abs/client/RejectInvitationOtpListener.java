/*
 * Sends a reject-invitation request once an OTP has been generated. The OTP is attached to the
 * stored request, and validateRequest must accept it. The server call is then enqueued
 * asynchronously. The shared callback reports to both the event listener and the validation
 * listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.invitation.bean.RejectInvitationRequest;

public class RejectInvitationOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final RejectInvitationRequest request;

    public final ABSEventListener listener;

    public RejectInvitationOtpListener(ABSServiceImpl serviceImpl, RejectInvitationRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // Validation checks the request only after the OTP is applied; a failed check ends the
        // method and no rejection is sent.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().rejectInvitation(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
