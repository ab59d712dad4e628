/*
 * Activity with no screen of its own: it passes itself to the enrollment deep-link delegate, which
 * reads the launching intent and routes it. Then it closes at once.
 */
package com.ralvetro.crypttalk.deeplink;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.enrollment.links.EnrollmentDeepLinkDelegate;
import app.enrollment.links.EnrollmentDeepLinkParser;

public class EnrollmentDeepLinkActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new EnrollmentDeepLinkDelegate(new EnrollmentDeepLinkParser())
                .dispatchFrom(this);

        // Finishing right after dispatch keeps this routing activity off the back stack once the
        // target has been started.
        finish();
    }
}
