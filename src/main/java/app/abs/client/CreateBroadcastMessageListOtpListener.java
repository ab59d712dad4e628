/*
 * Sends a create-broadcast-list request once an OTP exists. onOTPGenerated writes the OTP into the
 * request given at construction, lets the service validate it, and only then enqueues
 * createBroadcastMessageList with a callback built from both listeners.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListRequest;

public class CreateBroadcastMessageListOtpListener implements OTPRequestListener {

	public final ABSServiceImpl service;
	public final CreateBroadcastMessageListRequest request;
	public final ABSEventListener listener;

	public CreateBroadcastMessageListOtpListener(ABSServiceImpl service,
												 CreateBroadcastMessageListRequest request, ABSEventListener listener) {
		this.service = service;
		this.request =request;
		this.listener = listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
		// The request is changed in place, so a later OTP overwrites an earlier one on the same
		// instance.
		request.otp(OTP);

		// On false nothing is sent; validateRequest receives both listeners.
		if(!service.validateRequest(request, listener, otpListener)) {
			return;
		}

		service.client.getService().createBroadcastMessageList(request).enqueue(ABSServiceImpl.createCallback(listener, otpListener));
	}

}
