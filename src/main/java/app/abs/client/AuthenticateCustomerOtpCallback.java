package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerRequest;

/**
 * Sends authenticateCustomer once an OTP arrives. The OTP is set on the request before it is validated, so
 * the checked request is the one sent; a request that fails validation is not sent.
 */
public class AuthenticateCustomerOtpCallback implements OTPRequestListener {

    public final ABSServiceImpl serviceImpl;
    public final AuthenticateCustomerRequest request;
    public final ABSEventListener listener;

    public AuthenticateCustomerOtpCallback(ABSServiceImpl serviceImpl, AuthenticateCustomerRequest request, ABSEventListener listener) {
        this.serviceImpl = serviceImpl;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOTPGenerated(String otp, OTPValidationListener validationListener) {
        this.request.otp(otp);
        if (!serviceImpl.validateRequest(this.request, this.listener, validationListener)) {
            return;
        }
        serviceImpl.client.getService().authenticateCustomer(this.request).enqueue(ABSServiceImpl.createCallback(listener, validationListener));
    }
}
