/*
 * Uploads a file as a multipart request once an OTP exists. The constructor keeps the bytes, the
 * file name and the recipients. onOTPGenerated builds the file part, text parts for device id and
 * file name, and an indexed map of recipient parts, then enqueues uploadFile. Unlike the
 * request-based listeners, it has no validateRequest step.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.bean.Recipient;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileOtpListener implements OTPRequestListener {

	/**
	 * This is a raw list whose elements must be Recipient objects, or the casts in onOTPGenerated
	 * throw ClassCastException.
	 */
	public final List recipients;
	public final String fileName;
	public final byte[] content;
	public final ABSEventListener listener;
	public final ABSServiceImpl service;


	public UploadFileOtpListener(ABSServiceImpl service, byte[] content, String fileName, List recipients, ABSEventListener listener) {
		this.service = service;
		this.content = content;
		this.fileName = fileName;
		this.recipients = recipients;
		this.listener =listener;
	}

	@Override
	public void onOTPGenerated(String OTP, final OTPValidationListener otpListener) {
		final RequestBody partData = RequestBody.create(MediaType.parse("application/octet-stream"), content);
		Map<String, RequestBody> recipientsMap = new HashMap<String, RequestBody>();
		RequestBody rb;
		RequestBody fileNamePart, deviceId;

		MultipartBody.Part filePart = MultipartBody.Part.createFormData("File", fileName, partData);
		// A missing DeviceId preference is sent as an empty text part.
		deviceId = RequestBody.create(
				MediaType.parse("text/plain"), this.service.preferences.getString("DeviceId", ""));

		fileNamePart = RequestBody.create(
				MediaType.parse("text/plain"), fileName);

		// Each recipient adds two entries keyed by its index, so two recipients give
		// Recipients[0].RecipientId, Recipients[0].MessageId, Recipients[1].RecipientId and
		// Recipients[1].MessageId. An empty list adds no recipient parts.
		for (int i = 0; i < recipients.size(); i++){
			rb = RequestBody.create(
					MediaType.parse("text/plain"),
					((Recipient)recipients.get(i)).getRecipientId());
			recipientsMap.put("Recipients[" + i + "].RecipientId", rb);

			rb = RequestBody.create(
					MediaType.parse("text/plain"),
					((Recipient)recipients.get(i)).getMessageId());
			recipientsMap.put("Recipients[" + i + "].MessageId", rb);
		}

		// Both ids go through new BigInteger, which throws NumberFormatException for non-numeric
		// text. A missing CustomerId becomes 0, and an OTP of 0042 is sent as 42.
		this.service.client.getService().uploadFile(filePart, new BigInteger(this.service.preferences.getString("CustomerId", "0")), new BigInteger(OTP), deviceId, fileNamePart, recipientsMap)
				.enqueue(ABSServiceImpl.createCallback(listener, otpListener));
	}
	
}
