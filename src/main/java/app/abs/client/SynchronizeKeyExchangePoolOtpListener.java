/*
 * Synchronizes the key exchange pool once an OTP exists. onOTPGenerated puts the OTP on the stored
 * request, lets the service validate it with both listeners, and enqueues
 * synchronizeIMKeyExchangePool with a callback combining them only when validation passes.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolRequest;

public class SynchronizeKeyExchangePoolOtpListener implements OTPRequestListener {

	public final ABSServiceImpl service;
	public final SynchronizeIMKeyExchangePoolRequest request;
	public final ABSEventListener listener;

	public SynchronizeKeyExchangePoolOtpListener(ABSServiceImpl service, SynchronizeIMKeyExchangePoolRequest request, ABSEventListener listener) {
		this.service = service;
		this.request =request;
		this.listener = listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
        // The OTP must be set first because the next check examines this request.
        request.otp(OTP);
        // A rejected request ends here with no call sent.
        if(!service.validateRequest(request, listener, otpListener)) {
			return;
		}
        this.service.client.getService().synchronizeIMKeyExchangePool(request).enqueue(ABSServiceImpl.createCallback(listener, otpListener));
	}
	
}
