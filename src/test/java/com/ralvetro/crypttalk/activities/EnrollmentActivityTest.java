/*
 * One Robolectric test starts the launcher activity, clicks sign-in and checks which enrollment
 * fragment appears. The expected fragment is chosen at run time from JailbreakStatusHolder, so the
 * test holds on both rooted and unrooted machines.
 */
package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.JailbreakStatusHolder;
import host.ProgramStart;

@RunWith(RobolectricTestRunner.class)
public class EnrollmentActivityTest {

    @Test
    public void signInOnTheLandingScreenOpensTheSignInFormOrTheRootWarning() throws Exception {
        FragmentActivity enrollment = (FragmentActivity) ProgramStart.startLauncher();

        enrollment.findViewById(R.id.btn_signin).performClick();
        // Idling the main looper runs the pending fragment transaction, so the container is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment content = enrollment.getSupportFragmentManager().findFragmentById(R.id.enrollment_content);
        // A device the root check finds rooted is warned first; the check runs on this machine.
        Class<?> expected = JailbreakStatusHolder.getStatus() == JailbreakStatus.YES
                ? RootDetectedFragment.class : SignInFragment.class;
        assertEquals(expected, content.getClass());
    }
}
