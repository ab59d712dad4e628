/*
 * Sends a get-invitation-id request once an OTP has been generated. The OTP is stored on the
 * request, which is then checked by validateRequest. Only a request that passes is enqueued
 * asynchronously. Its callback reports results to the event listener and the OTP validation
 * listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetInvitationIdRequest;

public class GetInvitationIdOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;

    public final GetInvitationIdRequest request;

    public final ABSEventListener listener;

    public GetInvitationIdOtpListener(ABSServiceImpl serviceImpl, GetInvitationIdRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // The OTP is set ahead of validation so the checked request matches the one sent; on
        // failure nothing is enqueued.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().getInvitationId(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
