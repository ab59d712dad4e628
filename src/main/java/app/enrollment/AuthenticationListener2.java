/*
 * Receives the outcome of a customer authentication request and keeps the CallManager it was built
 * with; neither the success nor the failure callback acts on its argument.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;

public class AuthenticationListener2 implements ABSEventListener<AuthenticateCustomerResponse> {
    public final CallManager controller;

    public AuthenticationListener2(CallManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
    }

    @Override
    public void onFailed(int errorCode) {
    }
}
