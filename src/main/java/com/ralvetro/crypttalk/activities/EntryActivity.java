/*
 * Chooses the first screen of the app and keeps a single task-root instance to handle deep links.
 * In onCreate, an instance that is not the task root, or that runs in a task other than the one
 * recorded in launchCount, forwards its deep link, moves the recorded task to the front and
 * finishes. The surviving instance stores itself in currentInstance and its task id in
 * launchCount. Each onResume, unless a call is active, routeToStartScreen picks LOGIN or
 * ENROLLMENT from the recovery state, notification extras, activation, login state, last result
 * code and root preference. App links go to RecoveryViewModel.handleAppLink, and notifyChanged
 * then opens enrollment.
 */
package com.ralvetro.crypttalk.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.enrollment.LoginManager;
import app.enrollment.RecoveryViewModel;
import app.event.EnrollmentEvent;
import app.logging.LogManager;
import app.ui.ItemListener;
import app.dialogs.ContactConverter;
import app.dialogs.JailbreakStatusHolder;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.acra.ACRA;

/**
 * Entry activity, in case deep link and activation calls are handled.
 */
public class EntryActivity extends BaseActivity implements ItemListener {
    @Inject
    public LoginManager settingsStore;

    @Inject
    public RecoveryViewModel enrollmentManager;

    @Inject
    public ABSServerServiceClient serverClient;

    @Inject
    public ApplicationStateMachine stateMachine;

    /**
     * Weak reference to avoid memory leaks.
     */
    public WeakReference<EnrollmentContext> enrollmentContextRef = new WeakReference<>(null);

    /**
     * Determines if enrollment is required.
     */
    public static boolean enrollmentRequested = false;

    /**
     * {@code true} while this instance owns the application task id.
     */
    public boolean ownsTask;

    /**
     * Weak reference to avoid memory leaks.
     */
    public static WeakReference<EntryActivity> currentInstance = new WeakReference<>(null);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts out owning the task; the branches that give it up set this false so onDestroy
        // leaves launchCount alone.
        ownsTask = true;
        ((CryptTalkApplication)getApplication()).getAppComponent().inject(this);

        // A second instance started on top of an existing task forwards its link, brings the
        // recorded task forward and closes itself.
        if (!isTaskRoot()) {
            /* Not the task root: handle the deep link and bring the existing task to front. */
            handleDeepLink();
            bringTaskToFront();

            ownsTask = false;
            finish();
            return;
        }

        // launchCount holds the task id of the running root; for example, 12 recorded while this
        // task is 15 means another task already hosts the app, so this one forwards and finishes.
        // 0 means no task is recorded.
        if (launchCount != 0 && getTaskId() != launchCount) {
            /* Another task already hosts the application. */
            handleDeepLink();
            bringTaskToFront();

            ownsTask = false;
            finish();
            return;
        }

        /* Handles the deep link when this activity is the task root. */
        currentInstance = new WeakReference<>(this);
        // currentInstance is set first, so the link handler gets this activity. In the two
        // branches above it gets the earlier root instance instead, which may be null.
        handleDeepLink();

        // Recording the task id makes later instances in other tasks take the forwarding branch.
        launchCount = getTaskId();

        // The crash-report sender process stops here, before touching enrollment state or
        // preferences.
        if (ACRA.isACRASenderServiceProcess()) {
            return;
        }

        this.enrollmentContextRef = new WeakReference<>(enrollmentManager.getEnrollmentContext());

        // The launch time is stored at most once per process while the flag stays cleared, because
        // the flag is reset right after.
        if (ContactConverter.enabled) {
            preferences.edit().putLong(
                getApplicationContext().getString(R.string.launch_date),
                new Date().getTime()).apply();
            ContactConverter.enabled = false;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Only an instance that kept the task clears the recorded id, and currentInstance is only
        // reset if no newer instance has replaced it.
        if (ownsTask) launchCount = 0;
        if (currentInstance.get() == this) currentInstance = new WeakReference<>(null);
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so handleDeepLink and the notification checks read its extras.
        setIntent(intent);
    }

    @Override public void onResume() {
        super.onResume();
        // The context is fetched again on every resume because the weak reference may have been
        // cleared.
        this.enrollmentContextRef = new WeakReference<>(enrollmentManager.getEnrollmentContext());

        // No routing happens during a call.
        if (stateMachine.isInCall()) {
            return;
        }

        routeToStartScreen();
    }

    /** {@inheritDoc} */
    @Override
    public List<MaskType> getMaskTypes() {
        return new ArrayList<>();
    }

    /**
     * Sends application to front.
     */
    public final void bringTaskToFront() {
        // No move is needed when this activity already runs in the recorded task.
        if (getTaskId() == launchCount) return;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(
            launchCount,
            ActivityManager.MOVE_TASK_NO_USER_ACTION);
    }

    /**
     * Determines which screen should be shown on start of application.
     */
    public void routeToStartScreen() {
        EnrollmentContext settings = enrollmentContextRef.get();
        Map<String, Object> eventData = new HashMap<>();

        bringTaskToFront();

        /*
         * Enrollment has just been completed
         * */
        if (settings != null && settings.getRecoveryState() == RecoveryStates.ThankYou) {
            // Only this path calls registerDevice, after login is shown, and adds AutoLogin to
            // the jailbreak decision.
            eventData.put("Initializing", true);

            // The jailbreak decision is requested when the device reports root and the
            // root_allowed preference is not "true"; a missing preference reads as "" and counts
            // as not allowed.
            if (JailbreakStatusHolder.getStatus() == JailbreakStatus.YES &&
                !preferences.getString(getString(R.string.root_allowed), "").equals("true"))
            {
                eventData.put("ShowJailbreakDecision", true);
                eventData.put("AutoLogin", true);
            }

            screenNavigator.onScreenEnterWithData(this, ScreenTypes.LOGIN, eventData);
            enrollmentManager.registerDevice();
            return;
        }

        // An already registered device goes to login in the initializing state, without AutoLogin.
        if (settings != null && settings.getRecoveryState() == RecoveryStates.Registered) {
            eventData.put("Initializing", true);

            if (JailbreakStatusHolder.getStatus() == JailbreakStatus.YES &&
                !preferences.getString(getString(R.string.root_allowed), "").equals("true"))
            {
                eventData.put ("ShowJailbreakDecision", true);
            }

            screenNavigator.onScreenEnterWithData(this, ScreenTypes.LOGIN, eventData);
            return;
        }

        // Notification launches consume their flag and return without navigating, so the next
        // resume routes normally.
        if (getIntent().getBooleanExtra("isImNotification", false)) {
            getIntent().removeExtra("isImNotification");
            return;
        }

        if (getIntent().getBooleanExtra("isContactNotification", false)) {
            getIntent().removeExtra("isContactNotification");
            return;
        }

        if (getIntent().getBooleanExtra("isMissedCallNotification", false)) {
            getIntent().removeExtra("isMissedCallNotification");
            return;
        }

        /* when application have to process activation request.
         */
        if (enrollmentRequested)
        {
            // The flag is cleared before the enrollment check, so a request made outside
            // enrollment is dropped and routing continues below.
            enrollmentRequested = false;
            if (settings != null && settings.isInEnrollment()) {
                enrollmentManager.handleAppLink(getIntent().getExtras(), this);
                return;
            }
        }

        // In an activated app, an INITIALIZED login state goes to plain login unless a jailbreak
        // decision is needed. In other login states, recovery states None and CertificateGenerated
        // ask for AutoLogin, and any other state marks the screen as Initializing.
        if (stateMachine.isActivated()) {
            eventData = new HashMap<>();

            if (stateMachine.getLoginState() == LoginStates.INITIALIZED) {
                if (JailbreakStatusHolder.getStatus() == JailbreakStatus.YES &&
                    !preferences.getString(getString(R.string.root_allowed), "").equals("true"))
                {
                    eventData.put("ShowJailbreakDecision", true);
                }

                if (eventData.size() > 0) {
                    screenNavigator.onScreenEnterWithData(this, ScreenTypes.LOGIN, eventData);
                } else {
                    screenNavigator.onScreenEnter(this, ScreenTypes.LOGIN);
                }
            } else {
                if (settings != null && (settings.getRecoveryState() == RecoveryStates.None ||
                    settings.getRecoveryState() == RecoveryStates.CertificateGenerated)) {
                    if (JailbreakStatusHolder.getStatus() == JailbreakStatus.YES &&
                        !preferences.getString(getString(R.string.root_allowed), "").equals("true")){
                        eventData.put ("ShowJailbreakDecision", true);
                    }

                    eventData.put("AutoLogin", true);
                } else {
                    eventData.put("Initializing", true);
                }

                screenNavigator.onScreenEnterWithData(this, ScreenTypes.LOGIN, eventData);
            }

            return;
        }

        eventData = new HashMap<>();

        // A stored non-OK result code is used once and then reset to 0. The jailbroken code goes
        // to login with ShowJailbreakBlocked; any other code goes to enrollment as Reason, the
        // same key that EnrollmentActivityBase.showBlockedOrInvalidAlerts reads.
        if (stateMachine.getLastRc() != ABSResultCodes.OK.getRc()) {
            if (stateMachine.getLastRc() == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc()) {
                stateMachine.setLastRc(0);
                eventData.put("ShowJailbreakBlocked", true);
                screenNavigator.onScreenEnterWithData(this, ScreenTypes.LOGIN, eventData);
                return;
            }

            eventData.put("Reason", stateMachine.getLastRc());
            stateMachine.setLastRc(0);
        }

        if (eventData.size() > 0) {
            screenNavigator.onScreenEnterWithData(this, ScreenTypes.ENROLLMENT, eventData);
        } else {
            screenNavigator.onScreenEnter(this, ScreenTypes.ENROLLMENT);
        }
    }

    /**
     * Handles deep link.
     */
    public final void handleDeepLink() {
        // Links are ignored once the app is activated.
        if (!stateMachine.isActivated()) { // operation worth to be performed only for not activated application.
            EntryActivity activity = currentInstance.get();
            if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
                this.enrollmentContextRef = new WeakReference<EnrollmentContext>(enrollmentManager.getEnrollmentContext());
                // Removing the flag means the same intent is handled once, even though onCreate
                // can call this more than once for it.
                getIntent().removeExtra("is_deep_link_flag");
                EnrollmentContext settings = enrollmentContextRef.get();

                // Only states ordered before Registering accept a link; a null context skips it.
                if (settings != null &&
                    (settings.getRecoveryState().getValue() < RecoveryStates.Registering.getValue())) {
                    EventBus.getDefault().post(new EnrollmentEvent());
                    enrollmentManager.handleAppLink(getIntent().getExtras(), activity);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void notifyChanged() {
        LogManager.appLogger.info("Application link has processed.");

        // Logs each frame of the current call stack after the notice.
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            LogManager.appLogger.info("\tat " + ste.getClassName() + "." + ste.getMethodName() + "("
                    + ste.getFileName() + ":" + ste.getLineNumber() + ")");
        }

        screenNavigator.onScreenEnter(this, ScreenTypes.ENROLLMENT);
        // A non-root instance gives up the task before finishing, so its onDestroy keeps
        // launchCount.
        if (!isTaskRoot()) {
            ownsTask = false;
            finish();
        }
    }
}
