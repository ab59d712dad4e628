/*
 * Dagger module that provides the server service client and the OTP service, each scoped as a
 * singleton. The client is built from the application context rather than the Application object
 * itself, plus the shared preferences, the config bound under the name absConfig, and the native
 * data provider.
 */
package com.ralvetro.crypttalk.abs.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.otp.OTPService;

import app.abs.client.DefaultServiceClient;
import app.security.otp.OtpServiceImpl;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ABSModule {

    @Provides
    @Singleton
    public ABSServerServiceClient providesABSServiceClient(Application application, SharedPreferences preferences, @Named("absConfig") ABSServiceConfig config, ABSNativeDataProvider dataProvider) {
        return new DefaultServiceClient(application.getApplicationContext(), preferences, config, dataProvider);
    }

    @Provides
    @Singleton
    public OTPService providesOTPService() {
        return new OtpServiceImpl();
    }
}
