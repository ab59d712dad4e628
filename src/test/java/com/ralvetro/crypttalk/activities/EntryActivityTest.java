/*
 * Checks the app's first start under Robolectric: a fresh install launched through ProgramStart
 * lands on EnrollmentActivity with LandingFragment in its enrollment_content container. It also
 * checks that the application context, reached without any screen opened, carries the device's
 * language.
 */
package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;

import app.dialogs.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.ProgramStart;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void newInstallIsRoutedToTheEnrollmentLandingScreen() throws Exception {
        // startLauncher hands back the activity that ended up in front, so the class check below
        // sees where the launch was routed.
        Activity shown = ProgramStart.startLauncher();

        assertEquals(EnrollmentActivity.class, shown.getClass());
        Fragment content = ((FragmentActivity) shown).getSupportFragmentManager()
                .findFragmentById(R.id.enrollment_content);
        // The failure message is the fragment's string form, so a failure names whatever fragment,
        // or null, sat in the container.
        assertTrue(String.valueOf(content), content instanceof LandingFragment);
    }

    @Test
    public void withNoLanguageChosenTheAppUsesTheDeviceLanguage() {
        // The system has made the application, as for a push that arrives with no screen open.
        assertEquals(AppUtils.getSystemLanguage(), CryptTalkApplication.getAppContext().getResources()
                .getConfiguration().getLocales().get(0).getLanguage());
    }
}
