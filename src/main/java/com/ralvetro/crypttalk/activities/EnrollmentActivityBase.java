/*
 * Runs the enrollment screens as fragments inside one activity. The fragment callbacks implemented
 * here either show the next fragment through fragmentNavigator, update the shared
 * EnrollmentContext, or hand work to the injected RecoveryViewModel. onProgress and complete
 * switch the standby overlay and the views registered through showActionButtons off and back on.
 * Root decisions are saved in preferences as the strings "true" and "false", which EntryActivity
 * reads. initContent must run before any navigation or bound-view access, and subclasses supply
 * onActivationRequired for onResume.
 */
package com.ralvetro.crypttalk.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.security.keystore.UserNotAuthenticatedException;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.deeplink.AppDeepLink;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.LandingDecisions;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.PasscodeSetupResults;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.utils.MessageBox;
import com.ralvetro.crypttalk.utils.SelectionBox;
import com.ralvetro.crypttalk.utils.security.SecureString;
import com.ralvetro.crypttalk.views.BackgroundVideoView;

import app.contract.FingerprintAuthenticator;
import app.contract.ProgressListener;
import app.enrollment.RecoveryViewModel;
import app.event.AlertEvent;
import app.enrollment.ui.RecoveryStateFragment;
import app.ui.bindings.EnrollmentMessageBoxClosedListener;
import app.ui.bindings.EnrollmentMessageBoxListener;
import app.ui.bindings.EnrollmentSelectionBoxListener;
import app.logging.LogManager;
import app.model.ObservableModel;
import app.dialogs.FragmentNavigator;
import app.dialogs.StandbyIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base class for enrollment activities.
 */
public abstract class EnrollmentActivityBase
    extends BaseActivity
    implements
        RootDetectedFragment.RootDetectedListener,
        RootDeclinedFragment.RootDeclinedListener,
        SignInFragment.SignInListener,
        ActivationCodeFragment.ActivationCodeListener,
        RootBlockedFragment.LocalBackListener,
        WelcomeFragment.WelcomeFragmentListener,
        SetupPasscodeDescriptionFragment.SetupPasscodeDescriptionListener,
        SetupPasscodeFragment.PasscodeCallback,
        SetupFingerprintFragment.SetupFingerprintListener,
        ThankYouFragment.ThankYouFragmentListener,
        SetupMicrophoneFragment.SetupMicrophoneListener,
        ProgressListener,
        ObservableModel.PropertyChangedListener
{
    public boolean active = false;

    @Inject
    public ApplicationStateMachine stateMachine;

    /**
     * Provides the EnrollmentContext that several callbacks read and update, and receives the
     * sign-in, activation, passcode, fingerprint and microphone calls.
     */
    @Inject
    public RecoveryViewModel enrollmentManager;

    @Inject
    public FingerprintAuthenticator configStore;

    /**
     * Container for enrollment fragments.
     */
    @BindView(R.id.enrollment_fragment_container)
    public CoordinatorLayout container;

    /**
     * Background video view.
     */
    @BindView(R.id.video)
    public BackgroundVideoView videoView;

    /**
     * Views which are disabled while an operation is in progress and
     * enabled again when it completes.
     */
    public List<View> clickableViews = new ArrayList<>();

    /**
     * Shows a standby indicator while an operation is in progress.
     */
    public StandbyIndicator progressOverlay = new StandbyIndicator(this);

    /**
     * Routes enrollment deep links to the entry activity.
     */
    @AppDeepLink({ "/?action=reset", "/?action=create", "/?action=verify", "/?action=recommendation" })
    public static Intent intentForDeepLinkMethod(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EntryActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task the activity joins, so EntryActivity
        // starts as its root; the link's bundle is copied so EntryActivity can read it from
        // getIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Only cleared here; nothing in this class sets it to true.
        active = false;
    }

    @Override public void onResume() {
        super.onResume();

        // Subclasses get onActivationRequired right after setPermissionRequested(false), and only
        // when no microphone permission request is pending.
        if (!this.enrollmentManager.isPermissionRequested()) {
            this.enrollmentManager.setPermissionRequested(false);
            onActivationRequired();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the result for request code 500 is handled, and only the first grant entry counts,
        // which is read as the microphone result.
        if (requestCode == 500) {
            // An empty result array skips completeMicPermission, so the view model gets no answer
            // for that request.
            if (grantResults.length > 0) {
                boolean granted = grantResults[0] != PackageManager.PERMISSION_DENIED;
                enrollmentManager.completeMicPermission(granted);
            }

            // An empty array counts as denied here. When the request is denied and the system no
            // longer offers a rationale, meaning the user asked not to be prompted again, the
            // selection box is shown with EnrollmentSelectionBoxListener handling the two choices.
            boolean granted = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
            if (!granted && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                SelectionBox.show(
                    this,
                    getString(R.string.global_alert_title_microhpone_permission),
                    getString(R.string.global_alert_microhpone_permission),
                    getString(R.string.global_uicontrol_jump),
                    getString(R.string.global_uicontrol_not_now),
                    new EnrollmentSelectionBoxListener(this));
            }
        }
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogManager.expLogger.warn("EnrollmentActivity onNewIntent");

        // Replacing the intent lets later getIntent calls, such as the Reason lookup in
        // showBlockedOrInvalidAlerts, see the newest extras.
        setIntent(intent);
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Initializes the fragment navigator and the content view of the activity.
     */
    public void initContent() {
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.enrollment_content);
        setContentView(R.layout.activity_enrollment);
        // Binding has to follow setContentView because it looks up the video view and the fragment
        // container in the inflated layout; before this both fields are null.
        ButterKnife.bind(this);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Called on resume when enrollment has not been initialized yet.
     */
    public abstract void onActivationRequired();

    /**
     * Disables views which are temporarily disabled on progress.
     */
    public final void disableViews() {
        // Clearing both clickable and enabled stops taps and greys the view out. Only the list
        // from the latest showActionButtons call is affected.
        for (View view : clickableViews) {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }

    /**
     * Enables views which are temporarily disabled on progress.
     */
    public final void enableViews() {
        for (View view : clickableViews) {
            view.setClickable(true);
            view.setEnabled(true);
        }
    }

    /**
     * Checks if an activation code has been set.
     * 
     * @return {@code true} if the activation code is set and not empty, otherwise {@code false}.
     */
    public boolean hasActivationCode(EnrollmentContext settings) {
        // A null code and "" both give false; any other string gives true, so a code of "  "
        // counts as set.
        String code = settings.getActivationCode();

        if (code == null) {
            return false;
        } else if (!code.isEmpty()) {
            return true;
        }

        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void onBackRequested() {
        // Back from the root-blocked screen returns to the landing screen.
        fragmentNavigator.showFragment(new LandingFragment(), "Tag_Landing");
    }

    /** {@inheritDoc} */
    @Override
    public void loginWithDomain(String email, String domain) {
        String domainMap = resolveDomain(email, domain);
        // The false flag marks a first sign-in; onResendRequested passes true for the same call.
        enrollmentManager.preactivate(email, domainMap, false);
    }

    public final String resolveDomain(String email, String domain) {
        // Tags in the email win over the domain argument and are checked in order +PC1, +DEV,
        // +PROD with a case-sensitive substring match. For example, "a+DEV@x" with domain "corp"
        // gives "dev.example", "a@x" with "corp" gives "corp", and "a@x" with null or "" falls
        // back to "prod.example". email must not be null.
        if (email.contains("+PC1")) {
            return "pc1.example";
        } else if (email.contains("+DEV")) {
            return "dev.example";
        } else if (email.contains("+PROD")) {
            return "prod.example";
        } else if (domain != null && domain.length() > 0) {
            return domain;
        }

        return "prod.example";
    }

    /** {@inheritDoc} */
    @Override
    public void startRecovery() {
        // Recovery starts with the microphone permission step, not with a screen change.
        enrollmentManager.requestMicPermission(this);
    }

    /** {@inheritDoc} */
    @Override
    public void complete() {
        // Undoes onProgress: hides the standby indicator and re-enables the registered views.
        if (this.progressOverlay != null) {
            this.progressOverlay.setStandby(false);
        }

        enableViews();
    }

    /** {@inheritDoc} */
    @Override
    public void onDeclineRequested() {
        // EntryActivity only treats root as allowed when this value is exactly "true", so storing
        // "false" brings back the jailbreak decision on the next start.
        preferences.edit().putString(
            this.getString(R.string.root_allowed),
            "false").apply();
        fragmentNavigator.showFragment(RootDeclinedFragment.newInstance(DesignType.DARK), "Tag_RootDeclined");
    }

    /** {@inheritDoc} */
    @Override
    public void onDismissRequested() {
        fragmentNavigator.showFragment(new LandingFragment(), "Tag_Landing");
    }

    /** {@inheritDoc} */
    @Override
    public void onAcceptRequested(LandingDecisions choice) {
        // The choice argument is not used; accepting always stores "true" and moves on to sign-in.
        preferences.edit().putString(
            this.getString(R.string.root_allowed),
            "true").apply();
        fragmentNavigator.showFragment(new SignInFragment(), "Tag_Signin");
    }

    /** {@inheritDoc} */
    @Override
    public void onActivationCodeReady(String code) {
        EnrollmentContext settings = this.enrollmentManager.getEnrollmentContext();
        // Only the code comes from the fragment; email and token are read from the shared
        // EnrollmentContext.
        this.enrollmentManager.checkActivation(settings.getEmail(), code, settings.getToken());
    }

    /** {@inheritDoc} */
    @Override
    public void onResendRequested() {
        EnrollmentContext settings = this.enrollmentManager.getEnrollmentContext();
        // A resend reuses the email and domain held in the context, with true set to tell it apart
        // from the first sign-in.
        this.enrollmentManager.preactivate(settings.getEmail(), settings.getDomain(), true);
    }

    /** {@inheritDoc} */
    @Override
    public void onContinue() {
        this.finish();
    }

    /** {@inheritDoc} */
    @Override
    public void onProceed() {
        fragmentNavigator.showFragment(SetupPasscodeDescriptionFragment.newInstance(), "Tag_SetupPasscodeDescription");
    }

    /** {@inheritDoc} */
    @Override
    public void markRecoveryPasscodeSetup() {
        EnrollmentContext settings = this.enrollmentManager.getEnrollmentContext();
        // Records the recovery state in the shared context; onBackPressed rolls this state back
        // from the previous fragment.
        settings.update(RecoveryStates.PasscodeSetup);
    }

    /** {@inheritDoc} */
    @Override
    public void onFingerprintSetupChoice(boolean allowed) {
        try {
            this.enrollmentManager.toggleFingerprint(allowed);
        } catch (UserNotAuthenticatedException e) {
            // The exception is only logged; no alert is posted and the screen stays as it is.
            LogManager.appLogger.error(e.getMessage());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPasscodeSubmitted(SetupPasscodeFragment fragment, SecureString password, boolean verified) {
        PasscodeSetupResults result = this.enrollmentManager.verifyPasscode(password, verified);
        // Passcode entry takes two passes. A valid first entry (verified false) switches the
        // fragment to confirmation, and a valid confirmed entry (verified true) clears the input.
        if (result == PasscodeSetupResults.Valid) {
            if (verified) {
                fragment.clearInput();
            } else {
                fragment.showConfirmation();
            }
        } else {
            if (result == PasscodeSetupResults.PasscodesDoesNotMatch) {
                // Alerts go out on the default EventBus as AlertEvent, so whichever subscriber
                // handles them shows the message.
                EventBus.getDefault().post(new AlertEvent(Alerts.Alert_PINsDontMatch));
            } else if (result == PasscodeSetupResults.PasscodeIsTooWeek) {
                EventBus.getDefault().post(new AlertEvent(Alerts.Alert_RecoveryCodeIsNotComplexEnough));
            }

            // Every non-valid result clears the input, including results that post no alert.
            fragment.clearInput();
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<MaskType> getMaskTypes() {
        DesignType designType = DesignType.DARK;
        List<MaskType> masks = new ArrayList<>();
        MaskType noNetworkMask = MaskType.NO_NETWORK;
        // MaskType values are enum constants, so setting designType changes NO_NETWORK and BAN for
        // every other holder of those constants as well.
        noNetworkMask.designType = designType;
        masks.add(noNetworkMask);
        MaskType banMask = MaskType.BAN;
        banMask.designType = designType;
        masks.add(banMask);
        return masks;
    }

    public void showBlockedOrInvalidAlerts() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing Reason reads as the OK code, which matches neither branch and shows
            // nothing.
            int rc = extras.getInt("Reason", ABSResultCodes.OK.getRc());
            if (rc == ABSResultCodes.CUSTOMER_IS_BLOCKED.getRc()) {
                MessageBox.showError(
                    this,
                    getString(R.string.global_alert_account_blocked),
                    new EnrollmentMessageBoxListener(this));
            } else if (rc == ABSResultCodes.INVALID_DEVICE.getRc()) {
                MessageBox.showError(
                    this,
                    getString(R.string.global_alert_invalid_device),
                    new EnrollmentMessageBoxClosedListener(this));
            }
            // The extra is removed after any Reason value, so each alert appears once per intent
            // and not again on a later call.
            getIntent().removeExtra("Reason");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onProgress(ProgressEventTypes state) {
        // The event type is ignored; every progress event shows the overlay and disables the
        // registered views.
        if (this.progressOverlay != null) {
            this.progressOverlay.setStandby(true);
        }

        disableViews();
    }

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        // Back does nothing while any mask is shown.
        if (!maskStack.isEmpty()) {
            return;
        }

        FragmentManager fm = this.getSupportFragmentManager();
        EnrollmentContext settings = this.enrollmentManager.getEnrollmentContext();

        // A single back-stack entry is never popped, so the first enrollment screen cannot be
        // backed out of.
        if (fm.getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
            String tag = entry.getName();

            // Back from the root-declined screen goes to landing, the same as dismissing it.
            if (tag.equals("Tag_RootDeclined")) {
                onDismissRequested();
                return;
            }

            // Welcome, passcode description and thank-you screens block back navigation.
            if (tag.equals("Tag_Welcome") ||
                tag.equals("Tag_SetupPasscodeDescription") ||
                tag.equals("Tag_ThankYou")) {
                return;
            }

            // The fragment is found by the previous entry's name, which only works when entries
            // are named after fragment tags. If it is a RecoveryStateFragment, the context is set
            // back to that fragment's state before popping; for example, popping B from [A(X), B]
            // first updates the context to X. Any other fragment leaves back unhandled.
            entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2);
            Fragment fragment = fm.findFragmentByTag(entry.getName());
            if (fragment instanceof RecoveryStateFragment) {
                settings.update(((RecoveryStateFragment)fragment).getRecoveryState(), true);
                super.onBackPressed();
            }
        } else if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void showActionButtons(List<View> views) {
        // The views are copied into a fresh list, so later changes to the caller's list have no
        // effect, and views from earlier screens are no longer toggled.
        clickableViews = new ArrayList<>();
        clickableViews.addAll(views);
    }
}
