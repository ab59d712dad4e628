/*
 * Boots the application process: crash reporting starts as soon as the base context is attached,
 * and onCreate then sets up native libraries, encrypted preferences, locale, dependency injection,
 * logging and the messaging handlers. onCreate runs in a fixed order because later steps read
 * state built by earlier ones. Encrypted preferences must exist before the ID generator, the
 * injection component, the logging flags and the FCM handler. Three fields hold state that other
 * code reads: the static application context, the secured preferences and the component. In the
 * crash report sender process onCreate stops early, so these fields stay null there.
 */
package com.ralvetro.crypttalk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.ralvetro.crypttalk.activities.BaseActivity;
import com.ralvetro.crypttalk.fcm.FcmInstanceIdHandler;
import com.ralvetro.crypttalk.inttalk.ApplicationManagementMarshaling;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;
import com.ralvetro.crypttalk.utils.PRNGFixes;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule;
import com.ralvetro.crypttalk.utils.dagger.IdGeneratorModule;
import com.ralvetro.crypttalk.utils.dagger.PreferencesModule;

import app.client.core.CrashHandler;
import app.di.AppComponent;
import app.di.AppModule2;
import app.di.AppComponent2;
import app.audio.EndPoint;
import app.audio.Log2;
import app.logging.LogManager;
import app.logging.LogcatLogger;
import app.enrollment.AudioEventSubscriber;
import app.enrollment.ProximitySensorManager;
import app.messaging.SafetyNetVerifier;
import app.dialogs.AppUtils;
import app.dialogs.JailbreakStatusHolder;
import app.dialogs.LocaleContextWrapper;
import app.vendor.startup.StartupInitializer;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are offered in a dialog that uses these string resources, and reports the user
 * never approved are deleted the next time the app starts.
 */
@ReportsCrashes(
        mailTo = "support@mail.example",
        resDialogText = R.string.preferences_diagnostics,
        resToastText = R.string.preferences_diagnostics,
        resDialogOkToast = R.string.global_uicontrol_ok,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogTitle = R.string.preferences_diagnostics,
        mode = ReportingInteractionMode.DIALOG,
        deleteUnapprovedReportsOnApplicationStart = true)
public class CryptTalkApplication extends MultiDexApplication {

    /**
     * Set in onCreate only after the sender-process check, so it is null before onCreate and for
     * the whole life of the ACRA sender process.
     */
    public static Context appContext;
    /**
     * Assigned partway through onCreate and never in the sender process, which is why
     * onConfigurationChanged checks it for null.
     */
    public SharedPreferences securedPreferences;
    public AppComponent appComponent;

    public ProximitySensorManager notificationHandler;

    public AudioEventSubscriber applicationHandler;

    public FcmInstanceIdHandler fcmInstanceIdHandler;

    public static Context getAppContext(){
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Initialised here rather than in onCreate so that crash reporting covers everything that
        // runs during onCreate.
        ACRA.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language saved under "language" wins, and the system language is only the fallback
        // when nothing is stored.
        String systemLanguage = AppUtils.getSystemLanguage();
        if (securedPreferences != null) {
            securedPreferences.getString("language", systemLanguage);
        }
        // Reapplies the stored language after each configuration change, or the system language
        // when none is stored.
        if (securedPreferences != null) {
            LocaleContextWrapper.wrapContext(this, securedPreferences.getString("language", systemLanguage));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PRNGFixes.apply();
        LogManager.setAppPackage("crypttalk");
        // The static counter is reset on every process start, before the sender-process check, so
        // it is zero in both processes.
        BaseActivity.launchCount = 0;
        // The ACRA sender process skips the rest of startup: no crash handler, no native
        // libraries, and appContext and appComponent stay null.
        if (ACRA.isACRASenderServiceProcess()) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        appContext = getApplicationContext();
        SafetyNetVerifier.CHECK(appContext);

        // Both libraries must be loaded before the native call below, which depends on them.
        Marshal.loadNativeLibraries(appContext, new String[] { "inttalksdk", "nativedatalibrary" });
        try {
            // The native layer is told the absolute path of the app's private files directory; a
            // MarshalException is only printed and startup carries on.
            Marshal.callNative(new ApplicationManagementMarshaling("SetApplicationDataPath",
                    appContext.getFilesDir().getAbsolutePath()));
        } catch (MarshalException e) {
            e.printStackTrace();
        }

        com.ralvetro.crypttalk.utils.dagger.EncryptionModule encryptionModule = new EncryptionModule();
        // The encryption service from EncryptionModule is passed into PreferencesModule, so the
        // secured preferences it provides are encrypted by that service.
        com.ralvetro.crypttalk.utils.dagger.PreferencesModule preferencesModule = new PreferencesModule(this, encryptionModule.providesPreferencesEncryptionService()); // Preferences

        securedPreferences = preferencesModule.providesSecuredPreferences();

        String systemLanguage = AppUtils.getSystemLanguage();
        if (securedPreferences != null) {
            securedPreferences.getString("language", systemLanguage);
        }
        // The locale is applied as soon as preferences exist, with the same stored-or-system rule
        // used in onConfigurationChanged.
        LocaleContextWrapper.wrapContext(this, securedPreferences.getString("language", systemLanguage));


        IdGeneratorModule idGeneratorModule = new IdGeneratorModule(securedPreferences); // Id generator

        AppModule2 appModule = new AppModule2(this);

        // Create app component
        appComponent = AppComponent2.createBuilder()
                .setAppModule(appModule)
                .setPreferencesModule(preferencesModule)
                .setIdGeneratorModule(idGeneratorModule)
                .build();

        // The jailbreak check runs before logging starts so that the "Rooted" line logged below
        // has a status to report.
        JailbreakStatusHolder.checkJailbreak(this);

        // initialize logging
        final boolean loggingEnabled;
        // On first run the key is missing, so an explicit false is written and used; after that
        // the stored value is read back unchanged.
        if (securedPreferences.contains(getString(R.string.logging_key))) {
            loggingEnabled = securedPreferences.getBoolean(getString(R.string.logging_key), false);
        } else {
           securedPreferences.edit().putBoolean(getString(R.string.logging_key), false).apply();
            loggingEnabled = false;
        }
        // Unlike the local flag, a missing server flag is read as false but never written back.
        final boolean loggingOnServer = securedPreferences.getBoolean("LoggingEnabledOnServer", false);

        // initLogging must run before the flags are set and before appLogger is used on the
        // following lines.
        LogManager.initLogging(this);
        LogManager.setLoggingFlags(loggingEnabled, loggingOnServer);
        LogManager.appLogger.info("Application STARTUP...");
        LogManager.appLogger.info(String.format("Application version: %s - %s/%s (%s)", "4.1.0.3320", "master", "1c0a7ac1", "2020-01-31T15:55Z"));
        LogManager.appLogger.info("SDK version: " + EndPoint.getVersion());
        LogManager.appLogger.info("Phone type: " + Build.MANUFACTURER + " " + Build.MODEL);
        LogManager.appLogger.info("OS version: Android " + Build.VERSION.RELEASE);
        LogManager.appLogger.info("Rooted: " + JailbreakStatusHolder.getStatus().name());
        LogManager.reportLogStorage(appContext);
        Log2.setSink(new LogcatLogger());

        // Runs after logging is configured, so anything it logs goes to the loggers set up above.
        StartupInitializer.initialize(this);

        // The handlers are created last, after preferences, the component and logging are ready;
        // the FCM handler shares the same secured preferences instance.
        fcmInstanceIdHandler = new FcmInstanceIdHandler(getApplicationContext(), securedPreferences);
        notificationHandler = new ProximitySensorManager(this);
        applicationHandler = new AudioEventSubscriber(this);
    }

}
