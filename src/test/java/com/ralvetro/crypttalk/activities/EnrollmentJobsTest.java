/*
 * Robolectric tests that walk the enrollment flow from launch through a scripted ProgramStart
 * host, with AbsServer issuing tokens and activation codes and holding customer records. The
 * helpers chain together: startAccount fills the account forms, welcome adds the server's token to
 * reach the welcome screen, and signIn fills the sign-in form with the server's host and port.
 * After each step, content() gives the class of the fragment in enrollment_content. assertReadable
 * checks the contrast of text against the window.
 */
package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import absserver.AbsServer;
import absserver.AbsState;
import host.Device;
import host.ProgramStart;

/** The enrollment jobs, each from the program's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void createAnAccountWithTheMailedToken() throws Exception {
        host.launch();
        startAccount("create@example.com");
        // A token the server did not issue keeps the user on the verification screen with an
        // error.
        host.does("type edit_verification_code 0000", "tap Next");
        assertEquals(VerificationCodeFragment.class, content());
        assertShown("The validation code is not valid.");

        // OK closes the error dialog before the real token from the server is typed.
        host.does("tap OK", "type edit_verification_code " + server.registrationTokenFor("create@example.com"), "tap Next");
        assertEquals(WelcomeFragment.class, content());
    }

    @Test
    public void signInWithTheMailedActivationCode() throws Exception {
        server.command("customer signin@example.com Grace Hopper");
        host.launch();
        signIn("signin@example.com");
        // A code the server did not issue gives the "expired" message. The field must also stay
        // readable on the dark window.
        host.does("type edit_activation_code wrongcode0000000", "tap Next");
        assertEquals(ActivationCodeFragment.class, content());
        assertShown("The activation code has expired.");
        assertReadable("edit_activation_code");

        host.does("tap OK", "type edit_activation_code " + server.activationCodeFor("signin@example.com"), "tap Next");
        assertEquals(WelcomeFragment.class, content());
    }

    @Test
    public void theWelcomeScreenStaysWhenThePhoneIsTurned() throws Exception {
        host.launch();
        welcome("turned@example.com");
        // Rotation recreates the activity, and the welcome fragment must come back in the
        // container.
        host.does("rotate");
        assertEquals(WelcomeFragment.class, content());
    }

    @Test
    public void aWeakOrMismatchedPasscodeIsRefused() throws Exception {
        host.launch();
        welcome("passcode@example.com");
        // Two Next taps lead from the welcome screen to the passcode screen.
        host.does("tap Next", "tap Next");
        // An all-same passcode is refused as too simple, and OK dismisses that message.
        host.digits("111111");
        assertShown("The recovery code is too simple.");
        host.does("tap OK");
        // The second entry differs in its last digit, so the user stays on the passcode screen
        // with the mismatch message.
        host.digits("147258");
        host.digits("147259");
        assertShown("The passcodes do not match.");
        assertEquals(SetupPasscodeFragment.class, content());
    }

    @Test
    public void fingerprintThenMicrophoneThenTheDeviceIsRegisteredWithItsCertificate() throws Exception {
        // The fingerprint must be enrolled before launch so that the fingerprint screen is offered
        // after the passcode.
        ProgramStart.fingerprintEnrolled();
        host.launch();
        welcome("finish@example.com");
        host.does("tap Next", "tap Next");
        host.digits("147258");
        host.digits("147258");
        assertEquals(SetupFingerprintFragment.class, content());

        host.does("tap Yes");
        assertEquals(SetupMicrophoneFragment.class, content());
        host.does("tap OK", "tap Allow");
        assertEquals(ThankYouFragment.class, content());

        host.does("tap Next");
        // On to the login screen, which goes on by itself to the main screen.
        assertTrue(host.top() instanceof LoginActivity || host.top() instanceof MainActivity);
        AbsState.Customer customer = server.state.customerByEmail("finish@example.com");
        // Finishing enrollment must leave a signed certificate on the customer's server record.
        assertNotNull("the stand-in's CA signed the app's request", customer.certificate);
    }

    @Test
    @Device.Rooted
    public void aRootedDeviceIsWarnedAndTheServerMayRefuseIt() throws Exception {
        // The Device.Rooted annotation makes this test's device report as rooted, so "Sign in"
        // shows the warning first.
        host.launch();
        host.does("tap Sign in");
        assertEquals(RootDetectedFragment.class, content());
        assertReadable("Your device is rooted. Your communication may not be secure.");
        host.does("tap Decline");
        assertEquals(RootDeclinedFragment.class, content());

        // Back returns to the landing screen; after Sign in, Accept goes on to the sign-in form.
        host.does("tap Back", "tap Sign in", "tap Accept");
        assertEquals(SignInFragment.class, content());
        server.command("customer rooted@example.com Root User");
        // The server is told to block this customer because of the rooted device, which it can
        // only do after the sign-in.
        server.command("rootblock rooted@example.com yes");
        // The domain field takes the server's host and port joined by a colon.
        host.does("type edit_email rooted@example.com", "type edit_domain " + AbsServer.HOST + ":" + server.port(), "tap Next");
        host.does("type edit_activation_code " + server.activationCodeFor("rooted@example.com"), "tap Next");
        // A valid code still ends on the blocked screen, because the server refuses the rooted
        // device.
        assertEquals(RootBlockedFragment.class, content());
    }

    /** The account creation steps up to the token screen. */
    private void startAccount(String email) throws Exception {
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
    }

    private void welcome(String email) throws Exception {
        startAccount(email);
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next");
    }

    private void signIn(String email) throws Exception {
        host.does("tap Sign in", "type edit_email " + email, "type edit_domain " + AbsServer.HOST + ":" + server.port(), "tap Next");
    }

    /** The text reads light on the enrollment's dark window, the welcome video's placeholder. */
    private void assertReadable(String textOrId) {
        // The window background must be a ColorDrawable; a background of any other kind makes this
        // cast throw.
        int window = ((ColorDrawable) host.top().getWindow().getDecorView().getBackground()).getColor();
        int text = ((TextView) ProgramStart.find(textOrId)).getCurrentTextColor();
        // Luminance runs from 0 to 1. White text (1.0) on black (0.0) differs by 1.0 and passes,
        // while mid grey (about 0.22) on black fails.
        assertTrue(textOrId, Color.luminance(text) - Color.luminance(window) > 0.5f);
    }

    private Class<?> content() {
        Fragment fragment = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.enrollment_content);
        // Gives null when the container is empty or missing, so the assertEquals calls fail with a
        // readable message and not an exception.
        return fragment == null ? null : fragment.getClass();
    }
}
