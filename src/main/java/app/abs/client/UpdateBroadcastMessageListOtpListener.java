/*
 * Updates a broadcast message list once an OTP exists. The stored request receives the OTP, the
 * service validates it, and a passing request is enqueued via updateBroadcastMessageList with the
 * callback that createCallback builds from both listeners.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListRequest;

public class UpdateBroadcastMessageListOtpListener implements OTPRequestListener {

	public final ABSServiceImpl service;
	public final UpdateBroadcastMessageListRequest request;
	public final ABSEventListener listener;

	public UpdateBroadcastMessageListOtpListener(ABSServiceImpl service,
												 UpdateBroadcastMessageListRequest request, ABSEventListener listener) {
		this.service = service;
		this.request =request;
		this.listener = listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
		// The request object is shared, so each new OTP replaces the previous one on it.
		request.otp(OTP);

		// A false result means no update call is made.
		if(!service.validateRequest(request, listener, otpListener)) {
			return;
		}

		service.client.getService().updateBroadcastMessageList(request).enqueue(ABSServiceImpl.createCallback(listener, otpListener));
	}

}
