/*
 * Validates billing once an OTP exists. onOTPGenerated sets the OTP on the stored request, lets
 * the service validate it, and on success enqueues validateBilling. The callback comes from
 * createCallback2 with an ABSErrorResponseAwareEventListener rather than a plain event listener.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSErrorResponseAwareEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.ValidateBillingRequest;

public class ValidateBillingOtpListener implements OTPRequestListener {

	public final ABSServiceImpl service;
	public final ValidateBillingRequest request;
	public final ABSErrorResponseAwareEventListener listener;

	public ValidateBillingOtpListener(ABSServiceImpl service, ValidateBillingRequest request, ABSErrorResponseAwareEventListener listener) {
		this.service = service;
		this.request =request;
		this.listener = listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
		// The request is mutated in place before validation reads it.
		request.otp(OTP);
		
		// Validation failure returns without sending the billing call.
		if(!service.validateRequest(request, listener, otpListener)) {
			return;
		}
		
        this.service.client.getService().validateBilling(request).enqueue(ABSServiceImpl.createCallback2(listener, otpListener));

	}
	
}
