/*
 * Keeps track of the foreground activity through the activity lifecycle callbacks and decides when
 * the app counts as in foreground or background. That decision is stored in the state machine,
 * announced on the EventBus, and on backgrounding it also closes the session and open dialogs.
 * When the app launched an external activity (awaitingResult), backgrounding is deferred through a
 * timer task instead. Screen requests pass through openScreenInternal, which suppresses duplicates
 * and holds at most one request while the passcode screen is up; onActivityPaused replays the held
 * request later. Progress events are buffered in pendingProgress and replayed to the tracked
 * activity whenever trackActivity runs.
 */
package app.messaging;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.contract.ScreenTracker;
import app.contract.SecureSession;
import app.contract.ProgressListener;
import app.event.ApplicationToBackgroundEvent;
import app.event.ApplicationToForegroundEvent;
import app.event.OtpValidationEvent;
import app.event.ProgressEvent;
import app.event.ResetEvent;
import app.logging.LogManager;
import app.model.ActivityInfo;

import com.ralvetro.crypttalk.activities.InvitationActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.BugReportBox;
import com.ralvetro.crypttalk.utils.MessageBox;
import com.ralvetro.crypttalk.utils.SelectionBox;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityServiceImpl implements ScreenTracker {
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; reaching zero means
     * no activity is started, which is the backgrounding trigger.
     */
    public int activityCount;
    public TimerTask backgroundTask;
    /**
     * Gate for scheduleBackgroundTask; false while a background task is scheduled, set back to
     * true on every resume.
     */
    public boolean timerReady;
    /**
     * Set just before this class launches an external activity, so the stop or UI-hidden that
     * follows schedules a delayed task instead of backgrounding at once; cleared on the next
     * resume.
     */
    public boolean awaitingResult;
    public Timer timer;
    /**
     * Held weakly so a destroyed activity can be collected; every reader must handle get()
     * returning null.
     */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public ActivityManager activityManager;
    public ApplicationStateMachine stateMachine;
    public SecureSession sessionHandle;
    /**
     * Screen launched by openScreenInternal but not yet resumed; cleared in onActivityResumed when
     * the resumed intent's ScreenType extra matches, or when the launch throws.
     */
    public ScreenTypes currentScreen;
    /**
     * Single slot for a screen request held back while the passcode screen is shown or opening.
     */
    public ActivityInfo pendingScreen;

    /**
     * Last progress event not yet finished by a HIDE delivered to a listener; replayed on each
     * trackActivity call.
     */
    public ProgressEvent pendingProgress;

    public ActivityServiceImpl(
        ApplicationStateMachine stateMachine,
        SecureSession sessionHandle,
        Application application
    ) {
        activityManager = (ActivityManager)
            application.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        this.stateMachine = stateMachine;
        this.sessionHandle = sessionHandle;
        timer = new Timer();
        timerReady = true;
        activityCount = 0;
        // Starting as background makes the first onActivityResumed post
        // ApplicationToForegroundEvent.
        this.stateMachine.setInBackground(true);
        // Registration is needed for the @Subscribe handlers below to receive events, which run on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    public final void closeDialogs() {
        BugReportBox.dismissDialog();
        MessageBox.dismiss();
        SelectionBox.dismiss();
        // Posted after the dismissals, so subscribers see the background event with these dialogs
        // already closed.
        EventBus.getDefault().post(new ApplicationToBackgroundEvent());
    }

    // While an external activity was opened for a result, going to background is delayed.
    public final void scheduleBackgroundTask() {
        // Ensures at most one pending task: further stops or UI-hidden calls before the next
        // resume do not schedule again. The delay is 30000 ms, that is 30 seconds.
        if (timerReady) {
            timerReady = false;
            backgroundTask = new BackgroundTask(this);
            timer.schedule(backgroundTask, 30000);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trackActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Activity trackedActivity = currentActivity.get();
        // Only the tracked instance is cleared; destroying some other activity leaves the tracked
        // one alone.
        if (trackedActivity != null && trackedActivity.equals(activity)) {
            trackActivity(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Activity trackedActivity = currentActivity.get();
        if (trackedActivity != null && trackedActivity.equals(activity)) {
            // Re-tracking the same instance keeps the reference unchanged, but it replays any
            // pendingProgress to it.
            trackActivity(activity);
        }
        // A screen held back by openScreenInternal is retried once currentScreen is no longer
        // PASSCODE. pendingScreen is cleared before the attempt, so a request held again is kept.
        if (pendingScreen != null && currentScreen != ScreenTypes.PASSCODE) {
            ActivityInfo heldScreen = pendingScreen;
            pendingScreen = null;
            openScreenInternal(
                heldScreen.getContext(),
                heldScreen.getType(),
                heldScreen.getArgs(),
                heldScreen.getFlags()
            );
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The extra is written by openScreenInternal, so resuming the screen it launched ends the
        // opening state and lets the same screen type be requested again.
        if (activity.getIntent().hasExtra("ScreenType") &&
            currentScreen != null &&
            currentScreen.getScreenClass().getName().equals(
                activity.getIntent().getStringExtra("ScreenType")
            )) {
            currentScreen = null;
        }
        trackActivity(activity);
        // The first resume after backgrounding flips the state and posts the foreground event
        // once; a resume after returning from an external activity instead cancels the delayed
        // background task.
        if (stateMachine.isInBackground()) {
            LogManager.expLogger.info("Application goes to foreground");
            stateMachine.setInBackground(false);
            EventBus.getDefault().post(new ApplicationToForegroundEvent());
        } else if (awaitingResult) {
            cancelBackgroundTask();
        }
        // Both resets happen on every resume, so the next external launch or stop starts from a
        // clean state.
        awaitingResult = false;
        timerReady = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        trackActivity(activity);
        // Tracking happens before counting; the count pairs with the decrement in
        // onActivityStopped.
        activityCount += 1;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Activity trackedActivity = currentActivity.get();
        if (trackedActivity != null && trackedActivity.equals(activity)) {
            trackActivity(activity);
        }
        activityCount -= 1;
        // With a count of zero and no external activity pending, the app backgrounds at once: the
        // session is closed if activated, the state is set, and dialogs are closed.
        if (activityCount == 0) {
            if (awaitingResult) {
                scheduleBackgroundTask();
            } else {
                if (stateMachine.isActivated()) {
                    sessionHandle.close();
                }
                stateMachine.setInBackground(true);
                closeDialogs();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationNeeded(final OtpValidationEvent e) {
        Activity activity = currentActivity.get();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("ValidationType", e.validationType.name());
        // Asks for the passcode unless the app is in background with no activity tracked; the
        // validation type travels as its enum name string.
        if (!stateMachine.isInBackground() || activity != null) {
            this.onScreenEnterWithData(activity, ScreenTypes.PASSCODE, parameters);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePasscode(final ResetEvent e) {
        Activity activity = currentActivity.get();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("ChangePasscode", Boolean.TRUE);
        // Goes through startScreenForResult with request code 1, bypassing the duplicate and
        // passcode-hold checks of openScreenInternal.
        openScreenWithFlags(activity, ScreenTypes.PASSCODE, parameters, 1);
    }

    public void openScreenWithFlags(
        Activity activity,
        ScreenTypes screenType,
        Map<String, Object> parameters,
        int requestCode
    ) {
        // -1 means no intent flags are set.
        startScreenForResult(activity, screenType, parameters, -1, requestCode);
    }

    public final void cancelBackgroundTask() {
        try {
            // The reference is not cleared after cancel; a later scheduleBackgroundTask replaces
            // it with a new task.
            if (backgroundTask != null) {
                backgroundTask.cancel();
            }
        } catch (Exception e) {
            LogManager.appLogger.error(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(final ProgressEvent e) {
        Activity activity = currentActivity.get();
        // Stored first so it can be replayed once a suitable activity is tracked; only a HIDE
        // delivered to a ProgressListener clears it.
        pendingProgress = e;
        if (activity != null && !(activity instanceof PasscodeActivity)) {
            if (activity instanceof ProgressListener) {
                ProgressListener pl = (ProgressListener) activity;
                // Non-HIDE types stay pending, so a SHOW, for example, is sent again to each
                // activity tracked later until a HIDE reaches a listener.
                if (e.getType() == ProgressEventTypes.HIDE) {
                    pl.complete();
                    pendingProgress = null;
                } else {
                    pl.onProgress(e.getType());
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        LogManager.appLogger.warn("ON TRIM MEMORY: " + level);
        logMemoryUsage();
        // Only TRIM_MEMORY_UI_HIDDEN is treated as backgrounding; unlike onActivityStopped this
        // path does not close the session.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (awaitingResult) {
                scheduleBackgroundTask();
            } else {
                LogManager.expLogger.info("Application goes to background");
                stateMachine.setInBackground(true);
                closeDialogs();
            }
        }
    }

    public final void trackActivity(Activity activity) {
        Activity trackedActivity = currentActivity.get();

        // A null argument or a collected reference always replaces the tracked activity. Otherwise
        // a new instance of the same class keeps the old reference, so only a change of class
        // switches it.
        if (trackedActivity == null || activity == null) {
            currentActivity = new WeakReference<>(activity);
        } else {
            String oldClassName = trackedActivity.getComponentName().getClassName();
            String newClassName = activity.getComponentName().getClassName();
            if (!oldClassName.equals(newClassName)) {
                currentActivity = new WeakReference<>(activity);
            }
        }

        // Replays buffered progress to whatever is now tracked; onProgressEvent itself ignores a
        // null or passcode activity.
        if (pendingProgress != null) {
            onProgressEvent(pendingProgress);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
    }

    @Override
    public void onLowMemory() {
    }

    public final void logMemoryUsage() {
        int memoryClass = activityManager.getMemoryClass();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long avail = memoryInfo.availMem;
        boolean lowMem = memoryInfo.lowMemory;
        long threshold = memoryInfo.threshold;
        LogManager.appLogger.warn("------------------ MEMORY USAGE --------------------");
        LogManager.appLogger.warn("Mem. class...: " + memoryClass);
        LogManager.appLogger.warn("Mem. avail...: " + avail);
        LogManager.appLogger.warn("Low mem......: " + lowMem);
        LogManager.appLogger.warn("Threshold....: " + threshold);
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free, e.g. 64 MB total and 20 MB free gives 44 MB used.
        LogManager.appLogger.warn("Used memory..: " + (runtime.totalMemory() - runtime.freeMemory()));
        LogManager.appLogger.warn("Free memory..: " + runtime.freeMemory());
        LogManager.appLogger.warn("Total memory.: " + runtime.totalMemory());
        LogManager.appLogger.warn("Max memory...: " + runtime.maxMemory());
    }

    @Override
    public boolean canHandleIntent(Intent intent) {
        Activity currentActivity = this.currentActivity.get();
        if (currentActivity != null) {
            // Flag set before launching so the stop that follows defers backgrounding.
            awaitingResult = true;
            currentActivity.startActivity(intent);
            return true;
        } else {
            LogManager.appLogger.info("Failed to open view.");
            return false;
        }
    }

    @Override
    public boolean isVisible() {
        // Returns the pending external-activity flag.
        return awaitingResult;
    }

    @Override
    public void onScreenEnter(Activity activity, ScreenTypes screenType) {
        // -1 means no intent flags are added.
        openScreenInternal(activity, screenType, null, -1);
    }

    @Override
    public void onScreenEnterWithData(
            Activity activity,
            ScreenTypes screenType,
            Map<String, Object> data
    ) {
        openScreenInternal(activity, screenType, data, -1);
    }

    public void openScreenInternal(
        Activity activity,
        ScreenTypes screenType,
        Map<String, Object> data,
        int flags
    ) {
        Activity currentActivity = this.currentActivity.get();
        LogManager.appLogger.info("ActivityServiceImpl: open " + screenType.toString());
        // Checks run in order: same screen still opening, same class already shown, MAIN over
        // broadcast, passcode hold, MAIN over invitation; the first match returns without
        // launching.
        if (currentScreen != null && currentScreen == screenType) {
            LogManager.appLogger.info("Screen is currently in opening state, skipping second attempt.");
            return;
        }

        // Compared by substring of the tracked component's class name, so a name that contains the
        // target class name also counts as showing.
        if (currentActivity != null && currentActivity.getComponentName().getClassName()
            .contains(screenType.getScreenClass().getName())) {
            LogManager.appLogger.info("Screen is already showing, skipping reopen.");
            return;
        }

        if (
            currentActivity != null &&
            currentActivity.getComponentName().getClassName().contains(ScreenTypes.BROADCAST.getScreenClass().getName()) &&
            screenType == ScreenTypes.MAIN
        ) {
            LogManager.appLogger.info("Broadcast is active, skipping main.");
            return;
        }

        // A tracked PasscodeActivity holds every type except BUG_REPORT; a passcode still opening
        // (currentScreen) holds every type.
        if (
            (currentActivity != null && currentActivity instanceof PasscodeActivity && screenType != ScreenTypes.BUG_REPORT) ||
            currentScreen == ScreenTypes.PASSCODE
        ) {
            // Only the first held request is kept; later requests are dropped, and a differing
            // type is only logged.
            if (pendingScreen == null) {
                LogManager.appLogger.info(
                    "Passcode is shown, activity opening is delayed:" + screenType.name()
                );
                pendingScreen = new ActivityInfo();
                pendingScreen.setContext(activity);
                pendingScreen.setType(screenType);
                pendingScreen.setArgs(data);
                pendingScreen.setFlags(flags);
            } else if (pendingScreen.getType() != screenType) {
                LogManager.appLogger.info("Passcode is shown, another activity opening is waiting.");
            }
            return;
        }

        if (currentActivity != null && currentActivity instanceof InvitationActivity &&
            screenType == ScreenTypes.MAIN) {
            LogManager.appLogger.info("Main is already showing, do not show again.");
            return;
        }

        try {
            Intent intent;
            // The passed activity is preferred as context and launcher; the tracked one is the
            // fallback, and with neither nothing is launched.
            if (activity != null) {
                intent = new Intent(activity, screenType.getScreenClass());
            } else if (currentActivity != null) {
                intent = new Intent(currentActivity, screenType.getScreenClass());
            } else {
                LogManager.appLogger.warn("Context is null in openScreen.");
                return;
            }
            // Set before the launch so a second request during the transition is rejected; reset
            // below if the launch throws.
            currentScreen = screenType;

            Bundle bundle = new Bundle();
            // Class name that onActivityResumed compares to end the opening state.
            bundle.putString("ScreenType", currentScreen.getScreenClass().getName());
            if (data != null && data.size() > 0) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Only String, Integer, Boolean and Enum values are copied; an enum becomes
                    // its toString(), and values of any other type are dropped.
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Enum) {
                        bundle.putString(key, value.toString());
                    }
                }
            }
            Activity launcher = activity != null ? activity : currentActivity;
            bundle.putString("CallingActivity", launcher.getClass().getSimpleName());
            // -1 means none; otherwise the flags are OR-ed into the intent's flags.
            if (flags != -1) {
                intent.addFlags(flags);
            }
            intent.putExtras(bundle);
            launcher.startActivity(intent);
        } catch (Exception e) {
            currentScreen = null;
            LogManager.appLogger.error(e.toString());
        }
    }

    public void startScreenForResult(
        Activity activity,
        ScreenTypes screenType,
        Map<String, Object> data,
        int flags,
        int requestCode
    ) {
        LogManager.appLogger.info("ActivityServiceImpl: open " + screenType.toString());
        try {
            // Launches directly from the given activity without the duplicate or passcode checks,
            // without touching currentScreen, and without a ScreenType extra.
            Intent intent = new Intent(activity, screenType.getScreenClass());
            Bundle bundle = new Bundle();
            if (data != null && data.size() > 0) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Enum) {
                        bundle.putString(key, value.toString());
                    }
                }
            }
            bundle.putString("CallingActivity", activity.getClass().getSimpleName());
            intent.putExtras(bundle);
            // Unlike openScreenInternal, setFlags replaces any flags already on the intent.
            if (flags != -1) {
                intent.setFlags(flags);
            }
            activity.startActivityForResult(
                intent,
                requestCode
            );
        } catch (Exception e) {
            LogManager.appLogger.error(e.toString());
        }
    }

    @Override
    public boolean isInForeground() {
        Activity currentActivity = this.currentActivity.get();
        if (currentActivity != null) {
            // Picks any image type; the result returns to the tracked activity with request code
            // 1004, and awaitingResult defers backgrounding meanwhile.
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            awaitingResult = true;
            currentActivity.startActivityForResult(pickIntent, 1004);
            return true;
        } else {
            LogManager.appLogger.info("Failed to open gallery.");
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        Activity currentActivity = this.currentActivity.get();
        if (currentActivity != null) {
            // Write permission on the intent's URI is granted to the handler; the result comes
            // back with request code 1003.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            awaitingResult = true;
            currentActivity.startActivityForResult(intent, 1003);
            return true;
        } else {
            LogManager.appLogger.info("Failed to open camera.");
            return false;
        }
    }

    @Override
    public boolean hasPermissions(String[] permissions) {
        Activity currentActivity = this.currentActivity.get();
        if (currentActivity != null) {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            String perm = "";
            // Entries are joined with "|", e.g. {"image/png", "application/pdf"} gives
            // "image/png|application/pdf"; the same array is also passed as EXTRA_MIME_TYPES.
            for (int i = 0; i < permissions.length; i++) {
                perm += permissions[i];
                if (i + 1 < permissions.length) {
                    perm += "|";
                }
            }
            fileIntent.setType(perm);
            fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, permissions);
            awaitingResult = true;
            currentActivity.startActivityForResult(fileIntent, 1005);
            return true;
        } else {
            LogManager.appLogger.info("Failed to open camera.");
            return false;
        }
    }
}
