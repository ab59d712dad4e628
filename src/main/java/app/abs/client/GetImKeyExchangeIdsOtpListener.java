/*
 * Sends the key-exchange-ids request once an OTP is available. The OTP goes onto the held request,
 * and the service implementation validates it. The request is then enqueued through
 * getIMKeyExhangeIds, with a callback that reports to both listeners.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.GetIMKeyExchangeIdsRequest;

public class GetImKeyExchangeIdsOtpListener implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;
    public final GetIMKeyExchangeIdsRequest request;
    public final ABSEventListener listener;

    public GetImKeyExchangeIdsOtpListener(ABSServiceImpl serviceImpl, GetIMKeyExchangeIdsRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        // Validation depends on the OTP already being on the request; a false result returns
        // before any network call is queued.
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }

        serviceImpl.client.getService().getIMKeyExhangeIds(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
