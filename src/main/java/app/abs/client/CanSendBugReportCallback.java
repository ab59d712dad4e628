/*
 * Maps the outcome of a bodiless Retrofit call onto result codes for an ABSEventListener.
 * Transport failures go to onFailed with UNKNOWN_ERROR. Every HTTP response, whatever its status,
 * goes to onSuccess as a CanSendBugReportResponse whose rc tells success from failure.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.CanSendBugReportResponse;

import app.logging.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CanSendBugReportCallback implements Callback<Void> {

	public final ABSEventListener listener;
	public final ABSServiceImpl service;

	public CanSendBugReportCallback(ABSServiceImpl service, ABSEventListener listener) {
		this.service = service;
		this.listener =listener;
	}
	
	@Override
	public void onFailure(Call<Void> call, Throwable t) {
        // With a null listener the failure is dropped and not even logged.
        if(this.listener!=null){
			LogManager.appLogger.error(t.getMessage());
            this.listener.onFailed(ABSResultCodes.UNKNOWN_ERROR.getRc());
        }
	}

	@Override
	public void onResponse(Call<Void> call, Response<Void> response) {
        if(this.listener!=null){
			ResponseBase responseBody = new CanSendBugReportResponse();
			// Only status 200 counts as OK. Any other status, including another 2xx such as 204,
			// yields UNKNOWN_ERROR but is still delivered through onSuccess.
			if(response.code() == 200 ){
				responseBody.rc(ABSResultCodes.OK.getRc());
			}else{
				responseBody.rc(ABSResultCodes.UNKNOWN_ERROR.getRc());
			}
            this.listener.onSuccess(responseBody);
        }
	}
	
}
