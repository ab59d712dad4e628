/*
 * Holds the user's passcode in memory, loads it from the record store on demand, and wipes it
 * after a remotely configured timeout or when the app goes to the background. Each schedule of the
 * timeout starts a Timer task that, every 30 seconds, posts a TimeoutCheckTask to the main looper.
 * That check compares the static lastPasscodeSetMillis against passcodeTimeoutMillis. The static
 * lock guards the passcode across event handlers, the timer check and the store calls. storeSecret
 * posts CredentialEvent, which resumes OTP requests queued in OtpRequestHandler.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.security.SecureString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.enrollment.ProfilePresenter;
import app.event.ApplicationToBackgroundEvent;
import app.event.ApplicationToForegroundEvent;
import app.event.CredentialEvent;
import app.event.NoopEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;

public class PasscodeManager implements SecureCredentialStore
{
    public SecureString passcode;
    public SecureRecordStore storage;
    /**
     * The lock is static, so every instance and the nested TimeoutCheckTask share the same
     * monitor.
     */
    public static Object lock = new Object();
    public Timer timer = new Timer();
    public TimerTask timeoutTask;
    /**
     * The background handler reads the machine through this weak reference, while the timeout task
     * is given the strong field machine.
     */
    public WeakReference<ApplicationStateMachine> machineRef = new WeakReference<>(null);
    public ApplicationStateMachine machine;

    /**
     * Both timing fields are static and shared by all instances, and each construction overwrites
     * them.
     */
    public static long passcodeTimeoutMillis;
    public static long lastPasscodeSetMillis;

    public PasscodeManager(SecureRecordStore store, ApplicationStateMachine machine, RemoteParametersManager remoteParameterService)
    {
        EventBus.getDefault().register(this);

        storage = store;
        this.machine = machine;
        this.machineRef = new WeakReference<>(machine);
        passcode = new SecureString();
        lastPasscodeSetMillis = Calendar.getInstance().getTimeInMillis();

        // The remote value is in seconds, so "300" gives 300000 ms. A non-numeric value makes
        // Long.parseLong throw NumberFormatException here.
        passcodeTimeoutMillis = Long.parseLong(remoteParameterService.getParameterValue("PasscodeTimeout")) * 1000L;
    }

    public static SecureString getPasscode(PasscodeManager manager)
    {
        return manager.passcode;
    }

    public static SecureRecordStore getStorage(PasscodeManager manager)
    {
        return manager.storage;
    }

    public static void rescheduleTimeout(PasscodeManager manager)
    {
        manager.scheduleTimeoutTask();
    }

    /**
     * This only replaces the reference. Callers must reschedule the timeout so that the wipe task
     * tracks the new object.
     */
    public static SecureString setPasscode(PasscodeManager manager, SecureString passcode)
    {
        manager.passcode = passcode;
        return passcode;
    }

    public static Object getLock()
    {
        return lock;
    }

    public final void cancelTimeoutTask()
    {
        try
        {
            if (timeoutTask != null)
            {
                timeoutTask.cancel();
            }
        }
        catch (Exception ex)
        {
            LogManager.appLogger.error(ex.toString());
        }
    }

    /**
     * Any earlier task is cancelled first, so at most one WipeTask per manager is on the shared
     * Timer. The new task captures the current passcode reference, and a later change of the field
     * is not seen until the next schedule.
     */
    public final void scheduleTimeoutTask()
    {
        final Handler handler = new Handler(Looper.getMainLooper());

        if (timeoutTask != null)
            timeoutTask.cancel();

        timeoutTask = new WipeTask(handler, passcode, machine);

        // A delay of 0 runs the first check at once. With a 30000 ms period, a passcode may
        // outlive its timeout by up to about 30 seconds.
        timer.schedule(timeoutTask, 0, 30000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToBackground(ApplicationToBackgroundEvent event)
    {
        ApplicationStateMachine localMachine = machineRef.get();

        // Nothing is wiped while the machine is not activated, or during a call with proximity
        // lock.
        if (!localMachine.isActivated())
        {
            return;
        }

        if (localMachine.isInCall() && localMachine.isPoximityLock())
        {
            LogManager.appLogger.info("PASSCODE task " + "inCall mode.");
            return;
        }

        // The timer is stopped before the wipe, so no check runs until the passcode is read or
        // stored again.
        cancelTimeoutTask();
        LogManager.appLogger.info("PASSCODE task now sleeps..");

        synchronized (lock)
        {
            if (passcode != null)
            {
                passcode.wipe();
            }
        }

        LogManager.appLogger.info("PASSCODE is wiped");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationToForeground(ApplicationToForegroundEvent event)
    {
        LogManager.appLogger.info("PASSCODE task" + " wake up!!");
    }

    @Override
    public void wipe()
    {
        synchronized (lock)
        {
            if (passcode != null)
            {
                passcode.wipe();
            }
        }
    }

    @Override
    public void checkAuthentication() throws UserNotAuthenticatedException
    {
        // A null or empty passcode skips the store call. Otherwise a UserNotAuthenticatedException
        // from unlockRecords reaches the caller.
        if (passcode != null && passcode.length() > 0)
        {
            storage.unlockRecords(passcode);
        }

        return;
    }

    @Override
    public SecureString readSecret()
    {
        synchronized (lock)
        {
            // Lazy load: only a null or empty in-memory passcode triggers a store read. The
            // timeout is rescheduled even when that read returns null.
            if (passcode == null || passcode.length() == 0)
            {
                SecureString secureString = storage.readRecord();
                passcode = secureString;

                if(passcode != null && passcode.length() > 0)
                {
                    // A failed or empty load leaves the old timestamp in place.
                    lastPasscodeSetMillis = Calendar.getInstance().getTimeInMillis();
                }

                scheduleTimeoutTask();
            }

            return passcode;
        }
    }

    @Override
    public void storeSecret(SecureString secret)
    {
        synchronized (lock)
        {
            lastPasscodeSetMillis = Calendar.getInstance().getTimeInMillis();
            passcode = new SecureString();

            // The bytes are copied into a fresh SecureString, so later wipes act on the manager's
            // own object and not on secret.
            for (int i = 0; i < secret.length(); i++)
            {
                passcode.append(secret.getBytes()[i]);
            }

            // Only a non-empty secret posts CredentialEvent, which is what resumes queued OTP
            // requests.
            if(secret.length() > 0)
            {
                EventBus.getDefault().post(new CredentialEvent(passcode));
            }

            scheduleTimeoutTask();
        }

        LogManager.appLogger.info("PASSCODE is set");
    }

    @Override
    public void changePassword(SecureString oldPasscode, SecureString newPasscode, ProfilePresenter.ProfileCallback callback)
    {
        synchronized (lock)
        {
            // With no passcode object the change stops after logging, and the callback is not
            // called.
            if (passcode == null)
            {
                LogManager.appLogger.error("Passcode is not set, it cannot be changed.");
                return;
            }

            // This progress event pairs with the HIDE event that PasscodeChangeTask posts when it
            // finishes.
            EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.CHANGE_PASSCODE));

            (new Thread(new PasscodeChangeTask(this, oldPasscode, newPasscode, callback))).start();
        }
    }

    private static class WipeTask extends TimerTask
    {
        public Handler handler;
        public Runnable wipeAction;

        public WipeTask(Handler handler, SecureString passcode, ApplicationStateMachine machine)
        {
            this.handler = handler;
            wipeAction = new TimeoutCheckTask(passcode, machine);
        }

        /**
         * Clearing the fields makes any run that reads them afterwards skip posting.
         */
        @Override
        public boolean cancel()
        {
            wipeAction = null;
            handler = null;
            return super.cancel();
        }

        @Override
        public void run()
        {
            // The local copies guard against cancel clearing the fields between the null check and
            // the post.
            Handler localHandler = handler;
            Runnable localAction = wipeAction;

            if (localHandler != null && localAction != null)
            {
                localHandler.post(localAction);
            }
        }
    }

    private static class TimeoutCheckTask implements Runnable
    {
        public SecureString passcode;
        public ApplicationStateMachine machine;

        public TimeoutCheckTask(SecureString passcode, ApplicationStateMachine machine)
        {
            this.passcode = passcode;
            this.machine = machine;
        }

        @Override
        public void run()
        {
            try
            {
                synchronized (lock)
                {
                    Calendar calendar = Calendar.getInstance();

                    long currentTimeMillis = calendar.getTimeInMillis();

                    long millisDifference = currentTimeMillis - lastPasscodeSetMillis;

                    LogManager.appLogger.info("Last passcode set milliseconds difference: " + millisDifference);

                    // Example: with a 300000 ms timeout and the passcode set at T, a check at T +
                    // 310000 sees 310000 > 300000 and wipes it. An already empty passcode is left
                    // as it is.
                    if ((millisDifference > passcodeTimeoutMillis) && passcode != null && passcode.length() > 0)
                    {
                        LogManager.appLogger.info("PASSCODE timed out");
                        passcode.wipe();
                        machine.setAuthenticated(false);
                        EventBus.getDefault().post(new NoopEvent());
                    }
                }
            }
            catch (Exception ex)
            {
                LogManager.appLogger.error(ex.toString());
            }
        }
    }

    public static long getLastPasscodeSetMillis()
    {
        return lastPasscodeSetMillis;
    }

    public static long getPasscodeTimeoutMillis()
    {
        return passcodeTimeoutMillis;
    }
}
