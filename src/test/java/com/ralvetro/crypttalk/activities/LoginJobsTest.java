package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import absserver.AbsServer;
import host.ProgramStart;

/** The login and lock jobs, each from the program's start right after an enrollment. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void afterEnrollmentTheLoginRegistersTheEndpointAndOpensTheMainScreen() throws Exception {
        enroll(host, "login@example.com");
        // The login goes on by itself, or by its button and the passcode.
        if (host.top() instanceof LoginActivity) does("tap Sign in");
        if (host.top() instanceof PasscodeActivity) digits(host, "147258");

        MainActivity main = (MainActivity) host.top();
        assertEquals(LoginStates.INITIALIZED, main.stateMachine4.getLoginState());
        assertEquals(EndpointStates.REGISTERED, main.stateMachine4.getEndpointState());
        assertTrue(main.stateMachine4.isAuthenticated());
    }

    @Test
    public void theLoginScreensResetSendsTheUserBackToEnrollment() throws Exception {
        enroll(host, "reset@example.com", "licence reset@example.com invalid");
        assertEquals(LoginActivity.class, host.top().getClass());
        does("tap Reset account");
        assertShown("Resetting deletes all data of your account on this device. Do you want to continue?");
        does("tap Yes");
        screen("reset");
        assertEquals(EnrollmentActivity.class, host.top().getClass());
        assertShown("Create account");
    }

    @Test
    public void anInvalidLicenceBringsTheLicenceCoverWhoseResetGoesBackToEnrollment() throws Exception {
        enroll(host, "licence@example.com", "licence licence@example.com invalid");
        does("tap Sign in");
        digits(host, "147258");
        screen("licence");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertShown("Your license is not valid.");

        does("tap btn_reset", "tap Yes");
        assertEquals(EnrollmentActivity.class, host.top().getClass());
    }

    @Test
    public void aBannedCustomerGetsTheBanCover() throws Exception {
        enroll(host, "banned@example.com", "ban banned@example.com Spamming people");
        screen("ban");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertShown("Your account has been banned.");
    }

    @Test
    public void anOldClientVersionIsToldToUpgrade() throws Exception {
        try {
            enroll(host, "upgrade@example.com", "minversion 9");
            screen("upgrade");
            assertEquals(LoginActivity.class, host.top().getClass());
            assertShown("Update required");
            does("tap OK");
            assertShown("Sign in");
        } finally {
            server.command("minversion 0");
        }
    }

    @Test
    public void withoutANetworkTheNoNetworkCoverComesUp() throws Exception {
        enroll(host, "network@example.com");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.settle();
        screen("network");
        assertShown("There is no network connection.");
    }

    /** Each test is a new start of the program: its subscribers leave with it. */
    @After
    public void dropTheEventSubscribers() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void screen(String name) throws Exception {
        ProgramStart.printScreen(host.top(), new File("target/" + name + ".png"));
    }

    /**
     * A new user creates an account (e-mail, names, the mailed token, passcode 147258, the
     * microphone allowed); the server commands given (e.g. "ban EMAIL REASON") then set the
     * customer up before the device is registered and the login screen comes.
     */
    private static void enroll(ProgramStart host, String email, String... serverCommands) throws Exception {
        host.launch();
        does(host, "tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        does(host, "type edit_verification_code " + AbsServer.get().registrationTokenFor(email), "tap Next",
                "tap Next", "tap Next");
        digits(host, "147258");
        digits(host, "147258");
        does(host, "tap OK", "tap Allow");
        for (String command : serverCommands) AbsServer.get().command(command);
        does(host, "tap Next");
    }

    private static void digits(ProgramStart host, String passcode) throws Exception {
        for (char digit : passcode.toCharArray()) does(host, "tap " + digit);
    }

    private static void does(ProgramStart host, String... commands) throws Exception {
        for (String command : commands) {
            host.run(command);
            host.settle();
        }
    }

    private void does(String... commands) throws Exception {
        does(host, commands);
    }

    /** The user leaves the app: the screen on top pauses and stops, as the home button does. */
    private void toBackground() throws Exception {
        onTop().pause().stop();
        host.settle();
    }

    /** The user comes back to the app: the screen on top restarts and resumes. */
    private void toForeground() throws Exception {
        onTop().restart().resume();
        host.settle();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> onTop() throws ReflectiveOperationException {
        Field field = ProgramStart.class.getDeclaredField("stack");
        field.setAccessible(true);
        List<ActivityController<? extends Activity>> stack = (List<ActivityController<? extends Activity>>) field.get(host);
        return stack.get(stack.size() - 1);
    }

    private static void assertShown(String text) {
        assertNotNull(text, ProgramStart.find(text));
    }
}
