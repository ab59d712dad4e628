/*
 * Drives enrollment through ProgramStart against the AbsServer test server. One test opens the
 * verification link mailed at sign-up, first with its token altered and then as sent. The other
 * signs in with a typed domain, first one the app cannot reach and then one it finds. Both read
 * the outcome from the fragment shown in enrollment_content.
 */
package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import absserver.AbsServer;
import host.ProgramStart;

/** Enrollment links from the mails, and server discovery from a typed domain. */
@RunWith(RobolectricTestRunner.class)
public class LinkAndDiscoveryJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void theMailedLinksEnrollAndABadSignatureIsRefused() throws Exception {
        host.launch();
        host.does("tap Create account", "type edit_email linked@example.com", "type edit_confirm_email linked@example.com",
                "tap Next", "type edit_first_name Lin", "type edit_last_name Ked", "tap Next");
        // The link is read from the mail the enrollment sent for this address; it is opened twice
        // below, once changed and once as is.
        String link = ProgramStart.fromMail("{link linked@example.com}");

        // Putting a 1 in front of the vtoken value changes the token, so the link's signature no
        // longer matches and enrollment must stay on the verification code screen.
        host.does("open " + link.replace("vtoken=", "vtoken=1"));
        assertEquals("a link whose signature does not match does nothing", VerificationCodeFragment.class, content());

        host.does("open " + link);
        assertEquals(WelcomeFragment.class, content());
    }

    @Test
    public void aBareDomainIsFoundByItsServiceNameAndAnUnreachableOneGetsTheAppsError() throws Exception {
        server.command("customer found@example.com Fo Und");
        host.launch();
        host.does("tap Sign in", "type edit_email found@example.com", "type edit_domain nowhere.example", "tap Next");
        assertEquals(SignInFragment.class, content());
        assertTrue(ProgramStart.find("An unknown error occurred.") != null);

        // OK closes the error dialog before the domain is typed again; the sign-in screen itself
        // stays in place.
        host.does("tap OK", "type edit_domain talk.example", "tap Next");
        assertEquals(ActivationCodeFragment.class, content());
    }

    /**
     * Returns the class of the fragment in the top activity's enrollment_content, or null when
     * none is there, so assertEquals can compare it directly.
     */
    private Class<?> content() {
        Fragment fragment = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.enrollment_content);
        return fragment == null ? null : fragment.getClass();
    }
}
