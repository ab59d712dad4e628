/*
 * Runs the enrollment flow, where the screen shown follows the RecoveryStates value held in the
 * EnrollmentContext. onActivationRequired runs once per activation: it opens the landing screen
 * and, from the saved state, replaces fragments in sequence to rebuild the steps already passed.
 * After that, onPropertyChanged hears each State change of the context and shows the matching
 * screen, mostly only when the state moves forward. The fragment callbacks store user input in the
 * context and pass it to the enrollment manager.
 */
package com.ralvetro.crypttalk.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.LandingDecisions;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationEmailFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.RegistrationNameFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.logging.LogManager;
import app.binding.EnrollmentContextBase;
import app.model.MaskProperties;
import app.model.ObservableModel;
import app.dialogs.JailbreakStatusHolder;

public class EnrollmentActivity extends EnrollmentActivityBase
        implements LandingFragment.LandingListener,
        RegistrationEmailFragment.RegistrationEmailListener,
        RegistrationNameFragment.RegistrationNameListener,
        VerificationCodeFragment.VerificationCodeListener {

    /**
     * The active flag makes repeat calls do nothing; onPropertyChanged clears it when it needs a
     * rebuild.
     */
    @Override
    public void onActivationRequired(){

        if (active)
            return;

        active = true;

        LogManager.appLogger.info("Enrollment opened:");

        // Empties the whole back stack first, so the rebuilt sequence starts from the landing
        // screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = LandingFragment.newInstance();
        fragmentNavigator.replaceFragment(fragment, "Tag_Landing");

        final EnrollmentContext enrollmentContext = enrollmentManager.getEnrollmentContext();

        LogManager.appLogger.info("Enrollment status:" + enrollmentContext.getRecoveryState().toString());

        // States from None up to before Recovered cover sign-in and registration, and the screens
        // for the saved step are reopened in order.
        if(!enrollmentContext.isStateGreaterOrEqual(RecoveryStates.Recovered))
        {
            if(enrollmentContext.isStateGreaterOrEqual(RecoveryStates.None)){
                // The stored activation code is checked before the state-specific branches, so a
                // code takes priority over CreatingAccount or AccountVerifying. In that case
                // sign-in and then code entry are reopened, and the state is set to Preactivated.
                if (hasActivationCode(enrollmentContext))
                {
                    Fragment f = SignInFragment.newInstance(enrollmentContext.getEmail(), enrollmentContext.getOriginalDomain());
                    fragmentNavigator.replaceFragment(f, "Tag_Signin");

                    f = ActivationCodeFragment.newInstance(enrollmentContext.getActivationCode(), enrollmentContext.getEmail());
                    fragmentNavigator.replaceFragment(f, "Tag_ActivationCode");
                    enrollmentContext.update(RecoveryStates.Preactivated);
                }
                else if (enrollmentContext.getRecoveryState() == RecoveryStates.CreatingAccount)
                {
                    Fragment f = RegistrationEmailFragment.newInstance(enrollmentContext.getEmail());
                    fragmentNavigator.replaceFragment(f, "Tag_RegistrationEmail");

                    f = RegistrationNameFragment.newInstance(enrollmentContext.getFirstName(), enrollmentContext.getLastName());
                    fragmentNavigator.replaceFragment(f, "Tag_RegistrationName");
                }
                else if (enrollmentContext.getRecoveryState() == RecoveryStates.AccountVerifying)
                {
                    Fragment f = RegistrationEmailFragment.newInstance(enrollmentContext.getEmail());
                    fragmentNavigator.replaceFragment(f, "Tag_RegistrationEmail");

                    f = RegistrationNameFragment.newInstance(enrollmentContext.getFirstName(), enrollmentContext.getLastName());
                    fragmentNavigator.replaceFragment(f, "Tag_RegistrationName");

                    f = VerificationCodeFragment.newInstance(enrollmentContext.getEmail());
                    fragmentNavigator.replaceFragment(f, "Tag_VeriticationCode");

                }
                else if (enrollmentContext.getRecoveryState() == RecoveryStates.Preactivating)
                {
                    fragmentNavigator.showFragment(new SignInFragment(), "Tag_Signin");
                }
            }
        }

        // The three range checks below have bounds that do not overlap. From Recovered up to
        // before MicrophoneSetup, the welcome screen is reopened and the state is set back to
        // Recovered.
        if (enrollmentContext.isStateGreaterOrEqual(RecoveryStates.Recovered) && !enrollmentContext.isStateGreaterOrEqual(RecoveryStates.MicrophoneSetup))
        {

            Fragment f = WelcomeFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_Welcome");
            enrollmentContext.update(RecoveryStates.Recovered);
        }

        // From MicrophoneSetup up to before ThankYou, the setup path is rebuilt and the state is
        // set to MicrophoneSetup. For example, a saved MicrophoneSetup with no fingerprint support
        // in configStore gives landing, welcome, passcode description, passcode, then microphone.
        if (enrollmentContext.isStateGreaterOrEqual(RecoveryStates.MicrophoneSetup) && !enrollmentContext.isStateGreaterOrEqual(RecoveryStates.ThankYou))
        {

            Fragment f = WelcomeFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_Welcome");

            f = SetupPasscodeDescriptionFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_SetupPasscodeDescription");

            f = SetupPasscodeFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_SetupPasscode");

            if(configStore.isAvailable(container.getContext()))
            {
                f = SetupFingerprintFragment.newInstance();
                fragmentNavigator.replaceFragment(f, "Tag_SetupFingerprint");

            }

            f = SetupMicrophoneFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_SetupMicrophone");

            enrollmentContext.update(RecoveryStates.MicrophoneSetup);
        }

        // ThankYou or later reopens the welcome screen and sets the state back to Recovered.
        if (enrollmentContext.isStateGreaterOrEqual(RecoveryStates.ThankYou))
        {
            Fragment f = WelcomeFragment.newInstance();
            fragmentNavigator.replaceFragment(f, "Tag_Welcome");
            enrollmentContext.update(RecoveryStates.Recovered);
        }
    }

    @Override
    public void onAcceptRequested(LandingDecisions decision) {
        // Stores "true" under the root_allowed preference key before any path continues.
        preferences.edit().putString(getString(R.string.root_allowed), "true").apply();

        // CreateAccount opens an empty email form and any other decision opens sign-in; the
        // context is then cleared and saved, so no earlier progress carries over.
        if (decision == LandingDecisions.CreateAccount)
            fragmentNavigator.showFragment(RegistrationEmailFragment.newInstance(null), "Tag_RegistrationEmail");
        else
            fragmentNavigator.showFragment(new SignInFragment(), "Tag_Signin");

        enrollmentManager.getEnrollmentContext().clear();
        enrollmentManager.getEnrollmentContext().save();
    }

    /**
     * The code is saved in the context before the manager validates it.
     */
    @Override
    public void onCodeSubmitted(String code) {
        enrollmentManager.getEnrollmentContext().setVerificationCode(code);
        enrollmentManager.validateRegistration(code);
    }

    /**
     * The email is kept in the context; the name form then opens with empty fields.
     */
    @Override
    public void onEmailSubmitted(String email) {
        enrollmentManager.getEnrollmentContext().setEmail(email);
        fragmentNavigator.showFragment(RegistrationNameFragment.newInstance(null, null), "Tag_RegistrationName");
    }

    @Override
    public void onSignInRequested() {

        // On a device reported as jailbroken, a warning screen carrying the SignIn decision comes
        // first; otherwise sign-in opens directly.
        if(JailbreakStatusHolder.getStatus() == JailbreakStatus.YES){
            Fragment f = RootDetectedFragment.newInstance( DesignType.DARK, LandingDecisions.SignIn);
            fragmentNavigator.replaceFragmentAnimated(f, "Tag_RootDetected", false);
        }
        else{
            fragmentNavigator.showFragment(new SignInFragment(), "Tag_Signin");
        }
    }

    @Override
    public void onScreenResumed() {
        // The background video plays only while the screen is resumed.
        videoView.setPlaybackEnabled(true);
    }

    @Override
    public void onScreenPaused() {
        videoView.setPlaybackEnabled(false);
    }

    /**
     * The resend uses the registration id and email already saved in the context.
     */
    @Override
    public void onResendRequested2()
    {
        EnrollmentContext enrollmentContext = enrollmentManager.getEnrollmentContext();
        enrollmentManager.resendValidation(enrollmentContext.getRegId(), enrollmentContext.getEmail());
    }

    /**
     * Unlike onSignInRequested, this clears and saves the context on both paths, including the
     * jailbroken warning.
     */
    @Override
    public void onCreateAccountRequested() {
        if(JailbreakStatusHolder.getStatus() == JailbreakStatus.YES){
            Fragment f = RootDetectedFragment.newInstance( DesignType.DARK, LandingDecisions.CreateAccount);
            fragmentNavigator.replaceFragmentAnimated(f, "Tag_RootDetected", false);
        }
        else{
            fragmentNavigator.showFragment(RegistrationEmailFragment.newInstance(null), "Tag_RegistrationEmail");
        }

        enrollmentManager.getEnrollmentContext().clear();
        enrollmentManager.getEnrollmentContext().save();

    }

    @Override
    public void onNameSubmitted(String firstName, String lastName) {
        // The names are saved, then the account is created with the email kept from the previous
        // step.
        EnrollmentContext enrollmentContext = enrollmentManager.getEnrollmentContext();
        enrollmentContext.setFirstName(firstName);
        enrollmentContext.setLastName(lastName);

        enrollmentManager.createAccount(enrollmentContext.getEmail(), firstName, lastName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication)getApplication()).getAppComponent().inject(this);

        // Registered right after injection and before content is built, so state changes from this
        // point drive navigation; onDestroy removes it.
        enrollmentManager.getEnrollmentContext().registerPropertyChangedListener(this);

        showBlockedOrInvalidAlerts();
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onDestroy can run when the manager or its context is missing.
        if(enrollmentManager != null && enrollmentManager.getEnrollmentContext() != null){
            enrollmentManager.getEnrollmentContext().unregisterPropertyChangedListener(this);
        }

    }

    /**
     * Handles only State changes of an EnrollmentContext. RecoveryStates.compareTo follows the
     * enum's declaration order, so a positive result means the state moved forward. Most steps
     * show their screen only then, so a move back does not push that screen again.
     */
    @Override
    public void onPropertyChanged(ObservableModel model, String property, Object oldValue, Object newValue) {

        if(!(model instanceof EnrollmentContext))
            return;

        if(!property.equals("State")){
            return;
        }

        RecoveryStates oldState = (RecoveryStates)oldValue;
        RecoveryStates newState = (RecoveryStates)newValue;
        EnrollmentContextBase ctx = (EnrollmentContext)model;
        switch(newState){
            case None:
                break;
            case Preactivated:
                // Moving forward into Preactivated opens code entry with no code. Reaching it from
                // a state not before it checks the context's error code instead: a jailbroken
                // device gets the root-blocked screen, and a banned customer gets the BAN mask and
                // an enrollment reset.
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(ActivationCodeFragment.newInstance((String)null, ctx.getEmail()), "Tag_ActivationCode");
                }
                else{
                    int rc = enrollmentManager.getEnrollmentContext().getErrorCode();
                    if(rc == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc()){
                        fragmentNavigator.showFragment(RootBlockedFragment.newInstance(DesignType.DARK), "Tag_RootBlocked");
                    }
                    else if(rc == ABSResultCodes.CUSTOMER_IS_BANNED.getRc()){
                        MaskProperties options = new MaskProperties(MaskType.BAN);
                        showMask(options);
                        enrollmentManager.resetEnrollment();
                    }
                }
                break;
            case Preactivating:
                // Going from CreatingAccount to Preactivating clears the active flag and runs
                // onActivationRequired again, which would otherwise return at its guard, so the
                // screens are rebuilt from the new state.
                if(oldState == RecoveryStates.CreatingAccount){
                    active = false;
                    onActivationRequired();
                }
                break;
            case Recovered:
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(WelcomeFragment.newInstance(), "Tag_Welcome");
                }
                break;
            case Welcome:
                // Welcome opens the passcode description whichever way the state moved.
                fragmentNavigator.showFragment(SetupPasscodeDescriptionFragment.newInstance(), "Tag_SetupPasscodeDescription");
                break;
            case PasscodeSetup:
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(SetupPasscodeFragment.newInstance(), "Tag_SetupPasscode");
                }
                break;
            case TouchIDSetup:
                 // When checkFingerprint returns false, the fingerprint step is skipped by setting
                 // the state straight to MicrophoneSetup.
                 if(enrollmentManager.checkFingerprint(this)){
                     fragmentNavigator.showFragment(SetupFingerprintFragment.newInstance(), "Tag_SetupFingerprint");
                 }
                 else{
                     ctx.update(RecoveryStates.MicrophoneSetup);
                 }
                break;
            case MicrophoneSetup:
                // The microphone screen appears only when the permission check fails; otherwise
                // the state moves straight to ThankYou.
                if(!enrollmentManager.checkMicPermission(this)){
                    fragmentNavigator.showFragment(SetupMicrophoneFragment.newInstance(), "Tag_SetupMicrophone");
                }
                else{
                    ctx.update(RecoveryStates.ThankYou);
                }
                break;
            case ThankYou:
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(ThankYouFragment.newInstance(), "Tag_ThankYou");
                }
                break;
            case CreatingAccount:
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(RegistrationNameFragment.newInstance(null, null), "Tag_RegistrationName");
                }
                break;
            case AccountVerifying:
                if(newState.compareTo(oldState) > 0){
                    fragmentNavigator.showFragment(VerificationCodeFragment.newInstance(ctx.getEmail()), "Tag_VeriticationCode");
                }
                break;
            default:
                break;

        }

    }



}
