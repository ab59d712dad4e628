/*
 * Sends a get-contact-list request once an OTP is generated. The OTP is attached to the stored
 * request, which must pass validateRequest. It is then enqueued asynchronously. The callback from
 * createCallback notifies the event listener and the OTP validation listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListRequest;

public class GetContactListOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;
    public final GetContactListRequest request;
    public final ABSEventListener listener;

    public GetContactListOtpListener(ABSServiceImpl serviceImpl, GetContactListRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // The OTP is set first so validation sees the finished request; if validation fails, the
        // server call is skipped.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().getContactList(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
