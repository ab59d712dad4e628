/*
 * Login screen driven by intent extras and ApplicationStateMachine events; the activity registers
 * itself with the state machine in onCreate and unregisters in onDestroy. onCreate shows
 * LoginFragment and may start authentication straight away. onResume checks the machine's last
 * result code for a licence mask or mandatory-upgrade alert, and otherwise shows the
 * root-detection fragments or sets the login button's visibility. The user's root decision is kept
 * in preferences under root_allowed, and is checked before each manual sign-in. State callbacks
 * send the user to the MAIN or CALL screen through screenNavigator.
 */
package com.ralvetro.crypttalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.LandingDecisions;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.fragments.LoginFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDeclinedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.utils.SelectionBox;

import app.ui.bindings.LoginRecoveryStateListener;
import app.ui.bindings.LoginAuthListener;
import app.ui.bindings.LoginButtonClickListener;
import app.ui.bindings.LoginSelectionBoxListener;
import app.logging.LogManager;
import app.enrollment.RecoveryViewModel;
import app.enrollment.CallManager;
import app.enrollment.LoginManager;
import app.model.MaskProperties;
import app.dialogs.StandbyIndicator;
import app.dialogs.JailbreakStatusHolder;
import app.dialogs.FragmentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginActivity
        extends BaseActivity implements LoginFragment.LoginListener, RootDetectedFragment.RootDetectedListener, RootDeclinedFragment.RootDeclinedListener, RootBlockedFragment.LocalBackListener {

    public LoginFragment loginFragment;
    /**
     * Keeps the mandatory-upgrade alert from reappearing on every resume; startAuthentication
     * resets it so a new rejection can show it again.
     */
    public boolean upgradeShown;

    /**
     * Its standby state makes onLoginRequested and onResetRequested return without acting.
     */
    public StandbyIndicator progressIndicator = new StandbyIndicator(this);

    @Inject
    public ApplicationStateMachine stateMachine;

    @Inject
    public RecoveryViewModel enrollmentManager;

    @Inject
    public LoginManager authenticator;

    @Inject
    public CallManager jailbreakChecker;

    /**
     * Receives the sign-in response started by startAuthentication.
     */
    public ABSEventListener<AuthenticateCustomerResponse> authListener = new LoginAuthListener(this);

    /**
     * Returns signIn's result, which onLoginRequested treats as "authentication in progress".
     */
    public final boolean startAuthentication () {

        upgradeShown = false;

        return authenticator.signIn(authListener);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((CryptTalkApplication)getApplication()).getAppComponent().inject(this);

        setContentView(R.layout.activity_login);

        EnrollmentContext context = enrollmentManager.getEnrollmentContext();

        stateMachine.registerListener(this);

        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.login_content);

        boolean isInitializing = getIntent().getBooleanExtra("Initializing", false);
        boolean autoLogin = getIntent().getBooleanExtra("AutoLogin", false);
        boolean generateCert = getIntent().getBooleanExtra("ShouldGenerateCert", false);

        LogManager.appLogger.info("Intent parameters: initializing="+isInitializing+", autologin="+autoLogin," shouldGenerateCert="+generateCert);

        // The background is shown only for a manual start: with autoLogin or isInitializing true,
        // showBackground is false.
        boolean showBackground = !autoLogin && !isInitializing;

        loginFragment = LoginFragment.newInstance(showBackground);

        fragmentNavigator.replaceFragmentWithTransition(loginFragment, "Tag_Login", 0);

        if (isInitializing) {

            context.registerPropertyChangedListener(new LoginRecoveryStateListener(this, context));
        }
        else {
            // Without initializing, a device that is not activated has nothing to log into, so the
            // activity closes before starting anything.
            if (!stateMachine.isActivated()) {
                finish();
                return;
            }
        }

        // Authentication starts automatically only if there is no call, autoLogin or generateCert
        // was requested, and no jailbreak decision is pending. Example: autoLogin=true and no
        // call, without ShowJailbreakDecision, reaches startAuthentication. A pending decision is
        // resumed in onAcceptRequested.
        if (stateMachine.isInCall()) {
            return;
        }

        if (!autoLogin && !generateCert) {
            return;
        }

        if (getIntent().getBooleanExtra("ShowJailbreakDecision", false)) {
            return;
        }

        startAuthentication();
    }

    @Override
    public void onDestroy () {

        super.onDestroy();

        // stateMachine is only set by the inject call, so the check avoids a NullPointerException
        // if that never ran.
        if (stateMachine!=null) {

            stateMachine.unregisterListener(this);
        }
    }

    @Override
    public void onNewIntent (Intent intent) {

        super.onNewIntent(intent);

        // Replacing the intent lets later extra reads in onResume and onAcceptRequested see the
        // newest request.
        setIntent(intent);
    }

    @Override
    public void onPause () {
        super.onPause();

        // After the first pause these flags read as false, so onAcceptRequested no longer
        // auto-starts sign-in.
        getIntent().removeExtra("AutoLogin");
        getIntent().removeExtra("Initializing");
    }

    @Override
    public void onResume () {

        super.onResume();

        int currentRc = stateMachine.getLastRc();

        // Checks run in priority order: licence error, unsupported client version, pending
        // jailbreak decision, jailbreak block, then normal state. setLastRc(0) consumes a handled
        // code so the next resume does not repeat it.
        if (currentRc== ABSResultCodes.INVALID_LICENSE.getRc()) {

            Map<Integer, View.OnClickListener> clickListeners = new HashMap<>();
            View.OnClickListener listener = new LoginButtonClickListener(this);
            clickListeners.put(R.id.btn_reset, listener);

            MaskProperties properties = new MaskProperties(MaskType.LICENCE, clickListeners);

            showMask(properties);
            stateMachine.setLastRc(0);
        } else if (currentRc== ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc()) {
            if (upgradeShown) {
                return;
            }

            // The session is logged out and the alert names the version from getMandatoryVersion;
            // the login button stays visible for a retry after upgrading.
            authenticator.logout();

            List<String> params = new ArrayList<>();
            params.add(stateMachine.getMandatoryVersion());

            alertPresenter.showAlert(loginFragment.getContext(), Alerts.Alert_ABS_MandatoryUpgrade, params, null);

            stateMachine.setLastRc(0);

            loginFragment.setLoginVisible(true);

            upgradeShown = true;
        }
        else if (getIntent().getBooleanExtra("ShowJailbreakDecision", false)) {

            RootDetectedFragment fragment = RootDetectedFragment.newInstance(DesignType.LIGHT, LandingDecisions.SignIn);

            fragmentNavigator.replaceFragmentAnimated(fragment, "Tag_RootDetected", false);
        }
        else if (getIntent().getBooleanExtra("ShowJailbreakBlocked", false)) {

            RootBlockedFragment fragment = RootBlockedFragment.newInstance(DesignType.LIGHT);

            fragmentNavigator.showFragment(fragment, "Tag_RootBlocked");
        }
        else {

            ApplicationStates state = stateMachine.getState();

            if (loginFragment.isAdded()) {

                // The button shows only on an activated device that is STOPPED, or STARTING with
                // login state NONE. Example: STARTING with a login already under way hides it.
                if ((state== ApplicationStates.STOPPED || (state==ApplicationStates.STARTING && stateMachine.getLoginState()== LoginStates.NONE))
                        && stateMachine.isActivated()) {

                    loginFragment.setLoginVisible(true);
                }
                else {
                    loginFragment.setLoginVisible(false);
                }
            }

            if (!stateMachine.isInCall() && (stateMachine.getState()== ApplicationStates.COMPLETE)) {

                screenNavigator.onScreenEnter(this, ScreenTypes.MAIN);
            }
        }
    }

    @Override
    public void onLoginRequested () {

        // On a device reported as jailbroken, sign-in is blocked until root_allowed reads "true";
        // an unset preference reads as "" and also blocks.
        if (JailbreakStatusHolder.getStatus()== JailbreakStatus.YES) {

            if (!preferences.getString(getString(R.string.root_allowed),"").equals("true")) {

                RootDetectedFragment fragment =
                        RootDetectedFragment.newInstance(DesignType.LIGHT, LandingDecisions.SignIn);

                fragmentNavigator.replaceFragmentAnimated(fragment, "Tag_RootDetected", false);

                return;
            }
        }

        if (progressIndicator.isStandby()) {
            return;
        }

        boolean isAuthInProggress = startAuthentication();

        // The button is hidden only when signIn reports that authentication actually started.
        if (isAuthInProggress) {

            loginFragment.setLoginVisible(false);
        }
    }

    @Override
    public void onResetRequested () {
        if (progressIndicator.isStandby()) {
            return;
        }

        // The user's answer is handled by LoginSelectionBoxListener.
        SelectionBox.show(this,
                getString(R.string.global_alert_title_reset),
                getString(R.string.global_alert_confirm_reset_account),
                getString(R.string.global_uicontrol_yes),
                getString(R.string.global_uicontrol_no), new LoginSelectionBoxListener(this));
    }

    @Override
    public void onAcceptRequested (LandingDecisions type) {

        // Storing "true" lets later onLoginRequested calls skip the root check.
        preferences.edit().putString(getString(R.string.root_allowed), "true").apply();


        // Removing the extra stops onResume from showing the decision fragment again.
        getIntent().removeExtra("ShowJailbreakDecision");

        fragmentNavigator.replaceFragmentWithTransition(loginFragment, "Tag_Login", 0);

        if (getIntent().getBooleanExtra("AutoLogin", false)) {

            loginFragment.setLoginVisible(false);

            startAuthentication();
        }
    }

    @Override
    public void onDeclineRequested () {

        // Storing "false" keeps sign-in blocked until the user accepts later.
        preferences.edit().putString(getString(R.string.root_allowed), "false").apply();

        fragmentNavigator.replaceFragmentAnimated(RootDeclinedFragment.newInstance(DesignType.LIGHT), "Tag_RootDeclined", false);
    }

    @Override
    public void onDismissRequested () {

        // A fresh fragment with the background shown replaces the one used before.
        loginFragment = LoginFragment.newInstance(true);

        fragmentNavigator.replaceFragmentWithTransition(loginFragment, "Tag_Login", 0);
    }

    @Override
    public void onBackRequested () {

        // The extra is removed so a new resume does not show the blocked screen again.
        getIntent().removeExtra("ShowJailbreakBlocked");

        finish();
    }

    @Override
    public void onBackPressed () {
        // DO NOTHING
    }

    @Override
    public List<MaskType> getMaskTypes() {

        DesignType designType = DesignType.LIGHT;

        List<MaskType> maskTypes = new ArrayList<>();

        MaskType mask = MaskType.NO_NETWORK;
        mask.designType = designType;
        maskTypes.add(mask);

        mask = MaskType.BAN;
        mask.designType = designType;
        maskTypes.add(mask);

        mask = MaskType.LICENCE;
        // Unlike the others, LICENCE gets no designType here and keeps whatever value the shared
        // constant already holds.
        maskTypes.add(mask);

        return maskTypes;
    }

    @Override
    public void onAuthenticatedChanged (ApplicationStateMachine stateMachine, boolean wasAuthenticated, boolean isAuthenticated)  {

        super.onAuthenticatedChanged(stateMachine, wasAuthenticated, isAuthenticated);

        // Gaining authentication leaves for MAIN only once the state is COMPLETE and no call is
        // active.
        if (isAuthenticated && stateMachine.getState()==ApplicationStates.COMPLETE && !stateMachine.isInCall()) {

            screenNavigator.onScreenEnter(this, ScreenTypes.MAIN);
        }
        else if (!isAuthenticated) {

            // Losing authentication makes the login button visible again.
            loginFragment.setLoginVisible(true);
        }
    }

    @Override
    public void onApplicationStateChanged (ApplicationStateMachine stateMachine, ApplicationStates oldState, ApplicationStates newState) {

        super.onApplicationStateChanged(stateMachine, oldState, newState);

        // Repeated notifications for an unchanged state are ignored.
        if (oldState==newState) {
            return;
        }

        if (stateMachine.isAuthenticated() && newState==ApplicationStates.COMPLETE) {

            if (!stateMachine.isInCall()) {
                screenNavigator.onScreenEnter(this, ScreenTypes.MAIN);
            }
            else {
                screenNavigator.onScreenEnter(this, ScreenTypes.CALL);
            }
        }
    }

    @Override
    public void onInCallChanged (ApplicationStateMachine stateMachine, boolean wasInCall, boolean isInCall) {

        super.onInCallChanged(stateMachine, wasInCall, isInCall);

        // Reacts only while in the foreground, when a call starts and the state is READY.
        if (!stateMachine.isInBackground() && isInCall && stateMachine.getState()== ApplicationStates.READY) {

            screenNavigator.onScreenEnter(this, ScreenTypes.MAIN);
        }
    }

    @Override
    public void onDeviceStateChanged (ApplicationStateMachine stateMachine, boolean wasActivated, boolean isActivated) {

        super.onDeviceStateChanged(stateMachine, wasActivated, isActivated);

        if (!isActivated) {

            // A ban shows the BAN mask instead of closing; any other deactivation finishes the
            // activity.
            if (stateMachine.getLastRc()== ABSResultCodes.CUSTOMER_IS_BANNED.getRc()) {

                MaskProperties properties = new MaskProperties(MaskType.BAN);

                showMask(properties);
            }
            else {
                finish();
            }
        }
    }

    /**
     * Static accessors for the upgradeShown flag of a given instance.
     */
    public static boolean isUpgradeShown(LoginActivity activity) {
        return activity.upgradeShown;
    }

    public static void setUpgradeShown(LoginActivity activity, boolean shown) {
        activity.upgradeShown = shown;
    }
}
