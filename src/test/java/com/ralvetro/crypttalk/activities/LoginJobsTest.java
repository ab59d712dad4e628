/*
 * Covers what follows enrollment: the automatic login reaching MainActivity with its state,
 * profile, remote parameters, contacts and notifications loaded, passcode unlock, background
 * locking, the licence, ban, upgrade, no-network and GSM-call covers, and fingerprint unlock.
 * Every test first calls enroll, which signs a new customer up through the UI and runs AbsServer
 * commands before the last Next, so the server already holds the ban, licence or contact when
 * login begins. The polling helpers until and mainScreen give the app's own threads time by
 * sleeping and settling the host, and each test uses its own e-mail address.
 */
package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.function.BooleanSupplier;

import absserver.AbsServer;
import host.ProgramStart;

/** The login and lock jobs, each from the program's start right after an enrollment. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void afterEnrollmentTheLoginRegistersTheEndpointAndOpensTheMainScreen() throws Exception {
        // Both customers must exist on the server before enroll runs the befriend and invite
        // commands that name them.
        server.command("customer login.friend@example.com Grace Hopper");
        server.command("customer login.inviter@example.com Alan Turing");
        enroll(host, "login.auto@example.com", "befriend login.auto@example.com login.friend@example.com",
                "invite login.inviter@example.com login.auto@example.com");
        MainActivity main = mainScreen();

        assertEquals(LoginStates.INITIALIZED, main.stateMachine4.getLoginState());
        assertEquals(EndpointStates.REGISTERED, main.stateMachine4.getEndpointState());
        assertTrue(main.stateMachine4.isAuthenticated());
        // The profile name comes from the first and last names enroll types in.
        assertEquals("Ada Lovelace", main.messageManager.getProfile().displayName());
        assertEquals("300", main.syncManager.remoteParameters.getParameterValue("PasscodeTimeout"));
        // One contact comes from befriend and the other from invite; both are looked up by the
        // server's customer id.
        assertNotNull(main.contactManager.findContactById(customerId("login.friend@example.com")));
        assertNotNull(main.contactManager.findContactById(customerId("login.inviter@example.com")));
        assertEquals(1, main.notificationManager.getNotifications().size());
    }

    @Test
    public void aWrongPasscodeIsRefusedAndCountedTheRightOneUnlocks() throws Exception {
        enroll(host, "login.passcode@example.com");
        mainScreen();
        does("home");
        does("icon");
        // Polled, because the passcode screen may not be in front right after the icon tap.
        until(() -> host.top() instanceof PasscodeActivity);
        assertEquals(PasscodeActivity.class, host.top().getClass());

        host.digits("111111");
        assertShown("Wrong passcode. Try again.");
        // One wrong entry of 111111 leaves the counter at 1 and the screen in front, so the right
        // passcode can follow.
        assertEquals(1, ((PasscodeActivity) host.top()).failedAttempts);
        host.digits("147258");
        until(() -> host.top() instanceof MainActivity);
        assertTrue(((MainActivity) host.top()).stateMachine4.isAuthenticated());
    }

    @Test
    public void inTheBackgroundTheAppLocksAndBackInTheForegroundAsksForThePasscode() throws Exception {
        enroll(host, "login.lock@example.com");
        MainActivity main = mainScreen();

        does("home");
        // Going home puts the state machine in the background, shows maskView over the content and
        // takes the endpoint from REGISTERED down to STARTED; reopening registers it again.
        assertTrue(main.stateMachine4.isInBackground());
        assertEquals(View.VISIBLE, main.maskView.getVisibility());
        assertEquals(EndpointStates.STARTED, main.stateMachine4.getEndpointState());
        does("icon");
        assertEquals(PasscodeActivity.class, host.top().getClass());
        assertEquals(EndpointStates.REGISTERED, main.stateMachine4.getEndpointState());
    }

    @Test
    public void theLoginScreensResetSendsTheUserBackToEnrollment() throws Exception {
        // With the licence set invalid before login, the login screen offers Reset account.
        enroll(host, "login.reset@example.com", "licence login.reset@example.com invalid");
        assertShown("Reset account");
        does("tap Reset account");
        assertShown("Resetting deletes all data of your account on this device. Do you want to continue?");
        // Confirming the reset returns to EnrollmentActivity, whose landing screen offers Create
        // account again.
        does("tap Yes");
        assertEquals(EnrollmentActivity.class, host.top().getClass());
        assertShown("Create account");
    }

    @Test
    public void anInvalidLicenceBringsTheLicenceCoverWhoseResetGoesBackToEnrollment() throws Exception {
        enroll(host, "login.licence@example.com", "licence login.licence@example.com invalid");
        assertShown("Sign in");
        does("tap Sign in");
        // Sign in and the passcode lead to the licence cover, still on LoginActivity.
        host.digits("147258");
        assertShown("Your license is not valid.");
        assertEquals(LoginActivity.class, host.top().getClass());

        // btn_reset is tapped by its id; Yes answers the confirmation that follows.
        does("tap btn_reset", "tap Yes");
        assertEquals(EnrollmentActivity.class, host.top().getClass());
    }

    @Test
    public void aBannedCustomerGetsTheBanCover() throws Exception {
        enroll(host, "login.banned@example.com", "ban login.banned@example.com Spamming people");
        assertShown("Your account has been banned.");
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void anOldClientVersionIsToldToUpgrade() throws Exception {
        try {
            // minversion 9 makes the server require a newer client than this one, so login stops
            // at the Update required dialog.
            enroll(host, "login.upgrade@example.com", "minversion 9");
            assertShown("Update required");
            assertEquals(LoginActivity.class, host.top().getClass());
            does("tap OK");
            assertShown("Sign in");
        } finally {
            // The minimum goes back to 0 even when an assertion fails, so other tests using the
            // server from AbsServer.get() are not told to upgrade.
            server.command("minversion 0");
        }
    }

    @Test
    public void withoutANetworkTheNoNetworkCoverComesUp() throws Exception {
        enroll(host, "login.network@example.com");
        mainScreen();
        // wait 3 gives the app time to notice the change before the cover is checked.
        does("network off", "wait 3");
        assertShown("There is no network connection.");
        // The device reconnects (a new address): the cover goes.
        does("network on", "wait 3");
        assertNull(ProgramStart.find("There is no network connection."));
    }

    @Test
    public void aGsmCallDuringACallBringsItsCoverWhoseEndButtonEndsTheCall() throws Exception {
        server.command("customer login.gsm.peer@example.com Grace Hopper");
        enroll(host, "login.gsm@example.com", "befriend login.gsm@example.com login.gsm.peer@example.com");
        mainScreen();
        // The server places a call from the peer to this device, which accepts it, so CallActivity
        // is in front.
        does("server call login.gsm.peer@example.com login.gsm@example.com", "tap btn_accept_call");
        assertEquals(CallActivity.class, host.top().getClass());
        does("gsm call");
        assertShown("End");
        assertTrue(((CallActivity) host.top()).coverActive);
        does("tap End");
        // The call screen closes on the app's own schedule, so the test polls until another
        // activity is in front.
        until(() -> !(host.top() instanceof CallActivity));
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void withTheFingerprintOnALapsedUnlockAsksAndTheEnrolledFingerAloneOpens() throws Exception {
        // Must come before enroll, so that the enrollment offers the fingerprint and enroll's Yes
        // turns it on.
        ProgramStart.fingerprintEnrolled();
        enroll(host, "login.finger@example.com");
        mainScreen();
        // The device was unlocked moments ago: the stored passcode can still be read.
        does("home", "icon");
        assertEquals(MainActivity.class, host.top().getClass());
        // Past the 30 s the key store allows after the user authenticated: the passcode screen asks.
        does("home", "wait 31", "icon");
        until(() -> host.top() instanceof PasscodeActivity);
        assertEquals(PasscodeActivity.class, host.top().getClass());
        // A finger that is not enrolled leaves the passcode screen in front.
        does("finger unknown");
        assertEquals(PasscodeActivity.class, host.top().getClass());
        does("finger enrolled");
        until(() -> host.top() instanceof MainActivity);
        assertTrue(((MainActivity) host.top()).stateMachine4.isAuthenticated());
    }

    /**
     * A new user creates an account (e-mail, names, the mailed token, passcode 147258, the
     * fingerprint turned on where the device offers it, the microphone allowed); the server
     * commands given (e.g. "ban EMAIL REASON") then set the customer up before the device is
     * registered and the login screen comes.
     */
    private static void enroll(ProgramStart host, String email, String... serverCommands) throws Exception {
        host.launch();
        does(host, "tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        does(host, "type edit_verification_code " + AbsServer.get().registrationTokenFor(email), "tap Next",
                "tap Next", "tap Next");
        // The passcode is typed twice, to set it and then to confirm it.
        host.digits("147258");
        host.digits("147258");
        if (ProgramStart.find("Yes") != null) does(host, "tap Yes");
        does(host, "tap OK", "tap Allow");
        for (String command : serverCommands) AbsServer.get().command(command);
        does(host, "tap Next");
    }

    /** The login goes on by itself, or by its button and the passcode, to the main screen. */
    private MainActivity mainScreen() throws Exception {
        // Up to 20 rounds of 250 ms, about 5 s; each round taps Sign in if the login screen shows
        // it and types the passcode if asked, then lets the app run.
        for (int i = 0; i < 20 && !(host.top() instanceof MainActivity); i++) {
            if (host.top() instanceof LoginActivity && ProgramStart.find("Sign in") != null) does("tap Sign in");
            if (host.top() instanceof PasscodeActivity) host.digits("147258");
            Thread.sleep(250);
            host.settle();
        }
        // If the main screen never came, this cast throws ClassCastException and the test fails
        // there.
        return (MainActivity) host.top();
    }

    /**
     * The static form lets the static enroll drive any host; the instance form below passes this
     * test's host.
     */
    private static void does(ProgramStart host, String... commands) throws Exception {
        host.does(commands);
    }

    private void does(String... commands) throws Exception {
        does(host, commands);
    }

    /** Lets the app run until the condition holds: some of its work runs on threads of its own. */
    private void until(BooleanSupplier condition) throws Exception {
        // At most 20 rounds of 250 ms; it returns quietly when time runs out, so the caller's own
        // assertion reports the failure.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(250);
            host.settle();
        }
    }

    private BigInteger customerId(String email) {
        // The server's id is a string; the contact manager looks contacts up by BigInteger, so the
        // decimal string is parsed here.
        return new BigInteger(server.state.customerByEmail(email).id);
    }

    private void assertShown(String text) throws Exception {
        // Waits for the text, then asserts with the text itself as the failure message.
        until(() -> ProgramStart.find(text) != null);
        assertNotNull(text, ProgramStart.find(text));
    }
}
