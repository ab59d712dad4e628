/*
 * Returns a Retrofit call whose response body is an IsAliveResponse.
 */
package com.ralvetro.crypttalk.abs.api;

import com.ralvetro.crypttalk.abs.service.activecheck.bean.IsAliveResponse;

import retrofit2.Call;

public interface ActiveCheckAware {

    Call<IsAliveResponse> activeCheck();
}
