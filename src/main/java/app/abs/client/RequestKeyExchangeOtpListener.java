/*
 * Starts a key exchange request once an OTP exists. The OTP is stored on the request kept from
 * construction, the service validates the request, and only a valid one is enqueued through
 * requestIMKeyExchange with a callback from createCallback.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeRequest;

public class RequestKeyExchangeOtpListener implements OTPRequestListener {

	public final ABSServiceImpl service;
	public final RequestIMKeyExchangeRequest request;
	public final ABSEventListener listener;

	public RequestKeyExchangeOtpListener(ABSServiceImpl service, RequestIMKeyExchangeRequest request, ABSEventListener listener) {
		this.service = service;
		this.request =request;
		this.listener = listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
		// The request instance is mutated in place.
		request.otp(OTP);
		
		// On false the method returns and requestIMKeyExchange is never called.
		if(!service.validateRequest(request, listener, otpListener)) {
			return;
		}

		service.client.getService().requestIMKeyExchange(request).enqueue(ABSServiceImpl.createCallback(listener, otpListener));
	}

}
