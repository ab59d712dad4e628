/*
 * Holds the first and last name, registration id and verification code gathered during enrollment,
 * stored as JSON under a preferences key. load reads that JSON back through Gson with
 * AnnotationMatcher applied both ways, then reattaches the preferences object to the result. clear
 * wipes the four fields and then delegates to the base class.
 */
package com.ralvetro.crypttalk.models.enrollment;

import android.content.SharedPreferences;

import app.contract.Marker;
import app.logging.LogManager;
import app.binding.AnnotationMatcher;
import app.binding.EnrollmentContextBase;
import com.google.gson.GsonBuilder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class EnrollmentContext extends EnrollmentContextBase implements Marker {
    public String firstName;
    public String lastName;

    public String regId;
    public String verificationCode;

    public EnrollmentContext() {
    }

    public EnrollmentContext(SharedPreferences preferences, String prefKey) {
        super(preferences, prefKey);
    }

    @Override
    public void clear() {
        firstName = null;
        lastName = null;

        regId = null;
        verificationCode = null;

        super.clear();
    }

    // Restores the saved context from its JSON form in the preferences.
    @Override
    public Marker load() {
        // A missing key returns null without attempting to parse.
        final String text = preferences.getString(prefKey, null);
        if (text == null)
            return null;
        EnrollmentContext ctx = null;
        try {
            ctx = new GsonBuilder().addSerializationExclusionStrategy(new AnnotationMatcher())
                    .addDeserializationExclusionStrategy(new AnnotationMatcher())
                    .create().fromJson(text, EnrollmentContext.class);
        }catch (Exception ex) {
            LogManager.appLogger.error(ex.toString());
        }
        // Gson creates a fresh object, so the preferences reference is copied onto it; if parsing
        // fails, the error is logged, ctx stays null and null is returned.
        if (ctx != null)
            ctx.preferences = preferences;
        return ctx;
    }
}
