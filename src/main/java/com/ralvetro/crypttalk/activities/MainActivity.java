/*
 * Hosts the main tabbed screen: a bottom navigation with contacts, call history, messages and
 * settings tabs, each shown by pushing a new fragment through the inherited fragmentNavigator. The
 * fragments report user actions through the listener interfaces implemented here, which route
 * calls and messages through feature checks, contactManager and callManager. The state machine's
 * callbacks drive the rest: a started call opens the call screen, the STOPPED state or a false
 * device state finishes the activity, and authentication releases a notification deep link. On
 * resume the intent's notification extras are stored in the static pendingNotification and opened
 * at once when already authenticated, or after authentication succeeds while
 * awaitingAuthentication is still set; a delayed ResumeLockCheck then asks for the passcode.
 */
package com.ralvetro.crypttalk.activities;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.ApplicationStates;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.enums.ScreenTypes;
import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.interfaces.ContactModificationListener;
import com.ralvetro.crypttalk.interfaces.FeatureValidation;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.MessageBox;
import com.ralvetro.crypttalk.utils.SelectionBox;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.ui.bindings.MainAuthListener;
import app.ui.bindings.MainAuthMaskListener;
import app.ui.bindings.MainAuthMaskViewListener;
import app.ui.bindings.MainBottomNavListener;
import app.ui.bindings.MainFabCloseListener;
import app.ui.bindings.MainMakeCallListener;
import app.ui.bindings.MainMessageBoxListener;
import app.ui.bindings.MainSelectionBoxListener;
import app.ui.bindings.ContactDetailResultCallback;
import app.ui.bindings.FavoriteModificationCallback;
import app.ui.bindings.RemoveContactCallback;
import app.event.FeatureValidationEvent;
import app.event.NoopEvent;
import app.event.StringSource;
import app.ui.settings.SettingsFragment;
import app.ui.settings.SettingsListFragment;
import app.contract.BottomNavController;
import app.contract.FabController;
import app.contract.FingerprintAuthenticator;
import app.contract.NotificationPoster;
import app.contract.PlaybackController;
import app.contract.ConditionState;
import app.contract.ProgressListener;
import app.contract.SecureCredentialStore;
import app.audio.TerminalSession;
import app.enrollment.Authenticator;
import app.enrollment.CallHistoryManager;
import app.enrollment.ContactManager;
import app.enrollment.LoginManager;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfileStore;
import app.enrollment.RecentChatsPresenter;
import app.model.SipContact;
import app.dialogs.ContactConverter;
import app.dialogs.FragmentNavigator;
import app.dialogs.StandbyIndicator;
import app.logging.LogManager;
import app.model2.CallHistoryItem;
import app.model2.CallHistoryItemModel;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FilePickerActivity implements
        ContactListFragment.InteractionListener,
        ConversationListFragment.ConversationOpenListener,
        SettingsFragment.OnSettingsInteractionListener,
        SettingsListFragment.OnItemSelectedListener,
        CallHistoryFragment.CallHistoryListener,
        CallDetailFragment.CallDetailListener,
        ConversationFragment.FragmentInteractionListener,
        ContactDetailFragment.ContactDetailListener,
        FilePreviewFragment.OnFragmentInteractionListener,
        ProgressListener {

    /**
     * Set on resume once authentication was requested or the lock check ran; cleared on pause.
     */
    public static boolean awaitingAuthentication;

    /**
     * Static, so it outlives any single activity; onResume posts a ResumeLockCheck on it with a
     * 1500 ms delay.
     */
    public static Handler uiHandler = new Handler();
    /**
     * Notification extras waiting to be opened; static, so it survives across activity instances,
     * and it is cleared by handleNotificationIntent and onDestroy.
     */
    public static Bundle pendingNotification;
    /**
     * True from onCreate until the first onResume, which uses it to call tick exactly once per
     * created activity.
     */
    public boolean firstResume;
    /**
     * Created in onCreate; onProgress turns standby on for the long-running events and complete
     * turns it off, and both skip it while null.
     */
    public StandbyIndicator maskController;
    @BindView(R.id.bottom_navigation)
    public AHBottomNavigation bottomNavigation;

    @Inject
    public FingerprintAuthenticator fingerprintAuthenticator;

    @Inject
    public SecureCredentialStore screenController;

    @Inject
    public RecentChatsPresenter subscriptionManager;

    @Inject
    public Authenticator passcodeHelper;

    @Inject
    public TerminalSession notificationController;

    @Inject
    public LoginManager syncManager;

    @Inject
    public ConditionState licenseLimits;

    @Inject
    public NotificationPoster updateChecker;

    @Inject
    public ContactManager contactManager;

    @Inject
    public ProfileStore messageManager;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public BottomNavController sessionManager2;

    @Inject
    public CallHistoryManager fileManager;

    @Inject
    public NotificationManager2 notificationManager;

    /**
     * Registered as listener in onCreate and unregistered in onDestroy; its callbacks below drive
     * call, authentication, application and device handling.
     */
    @Inject
    public ApplicationStateMachine stateMachine4;

    /**
     * Returns the value it stored, so callers can set and test the flag in one expression.
     */
    public static boolean setAwaitingAuthentication(boolean awaiting) {
        awaitingAuthentication = awaiting;
        return awaiting;
    }

    /**
     * Both mask types are shared enum constants, so the LIGHT design written into their designType
     * field here applies wherever those constants are used, not only to this list.
     */
    @Override
    public List<MaskType> getMaskTypes() {
        DesignType designType = DesignType.LIGHT;
        List<MaskType> maskTypes = new ArrayList<>();

        MaskType noNetworkType = MaskType.NO_NETWORK;
        noNetworkType.designType = designType;
        maskTypes.add(noNetworkType);

        MaskType banType = MaskType.BAN;
        banType.designType = designType;
        maskTypes.add(banType);

        return maskTypes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate, so injected fields are still null during the
        // superclass's creation; getSharedPreferences falls back to the platform store in that
        // window.
        super.onCreate(savedInstanceState);
        CryptTalkApplication app = (CryptTalkApplication) getApplication();
        app.getAppComponent().inject(this);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Registration must follow injection, since stateMachine4 is only set by the inject call
        // above.
        stateMachine4.registerListener(this);
        maskController = new StandbyIndicator(this);

        ContactListFragment contactFragment = ContactListFragment.newInstance();
        // The navigator must exist before anything is pushed; the contact list is the first screen
        // shown, with a fade.
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.main_content);
        fragmentNavigator.replaceFragmentWithTransition(contactFragment, "Tag_ContactList", FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Must run after ButterKnife.bind, because it uses the bound bottomNavigation view.
        setupBottomNavigation();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        firstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so the Subscribe methods below stop receiving
        // events after destruction.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (stateMachine4 != null) {
            stateMachine4.unregisterListener(this);
        }
        if (sessionManager2 != null) {
            sessionManager2.unbind();
        }
        // The static extras would otherwise outlive this activity and could be opened by a later
        // instance.
        pendingNotification = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume's getIntent see the new notification extras
        // instead of the ones the activity was first started with.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        // Covers the content with the mask view unless screenNavigator reports it is visible; the
        // flag is then cleared so each resume decides authentication again, and an authentication
        // finished after pausing no longer opens a pending notification.
        if (!screenNavigator.isVisible()) {
            maskView.setVisibility(View.VISIBLE);
        }
        super.onPause();
        awaitingAuthentication = false;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasscodeExiredEvent(NoopEvent event) {
        // Any NoopEvent starts the default authentication, with MainAuthListener receiving the
        // outcome.
        passcodeHelper.authenticateDefault(new MainAuthListener(this));
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeatureValidationEvent(final FeatureValidationEvent event) {
        FragmentNavigator navigator = fragmentNavigator;
        // Only events carrying a SettingsFragment and a reason are handled; that fragment is
        // pushed under the preferences tag before the dialog is shown.
        if (event.getFragment() == null || event.getReason() == null || !(event.getFragment() instanceof SettingsFragment)) {
            return;
        }
        navigator.pushFragment(event.getFragment(), "Tag_Preferences");
        String title = "";
        String description = "";

        if (event.getReason() == IFeatureValidationService.Reason.NOT_ALLOWED) {
            title = getString(R.string.about_no_subscription);
            description = getString(R.string.iap_subscription_expired_notification);
        } else if (event.getReason() == IFeatureValidationService.Reason.CONTACT_LIMIT_INVITATION) {
            title = getString(R.string.limit_problem);
            description = getString(R.string.global_alert_invitation_limit_exceeded);
        } else if (event.getReason() == IFeatureValidationService.Reason.CONTACT_LIMIT_CALL || event.getReason() == IFeatureValidationService.Reason.CONTACT_LIMIT_MESSAGE) {
            title = getString(R.string.limit_problem);
            // The number passed in is how far the contact count is over the limit: 12 contacts
            // with a limit of 10 gives 2.
            description = getString(R.string.glogal_alert_too_many_contacts_to_make_call_1ph, contactManager.getContactCount() - licenseLimits.getCount());
        }

        MessageBox.showQuestion(this, title, description, getString(R.string.global_uicontrol_ok), new MainMessageBoxListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted notifications are cancelled whenever the activity comes to the front.
        updateChecker.cancelAll();

        // During a call finishIfNotActivated is not consulted; otherwise resume stops as soon as
        // it returns true.
        if (!stateMachine4.isInCall() && finishIfNotActivated()) {
            return;
        }

        if (firstResume) {
            notificationController.tick();
            firstResume = false;
        }

        // deep links
        if (stateMachine4.isInCall()) {
            // A running call takes priority over any notification extras, which stay in the intent
            // for a later resume.
            screenNavigator.onScreenEnter(MainActivity.this, ScreenTypes.CALL);
            return;
        } else if (getIntent().hasExtra("notification_type")) {
            // Example: a MESSAGE notification tapped while not authenticated is stored here and
            // authentication is requested; once it succeeds, handleNotificationIntent switches to
            // tab 2 and opens the conversation.
            pendingNotification = getIntent().getExtras();
            if (!stateMachine4.isAuthenticated()) {
                // Whatever authenticateDefault returns, the flag is set and resume stops here. The
                // stored extras are opened later by onAuthenticatedChanged, once authenticated and
                // the flag is still set.
                if (passcodeHelper.authenticateDefault(new MainAuthMaskListener(this))) {
                    awaitingAuthentication = true;
                    return;
                }
                awaitingAuthentication = true;
                return;
            }
        }
        // Reached when authenticated or when no notification extra is present; in the latter case
        // pendingNotification may still hold extras from an earlier resume, or be null and return
        // at once.
        handleNotificationIntent();

        // The microphone permission prompt shows once each time the forced flag is set, because
        // the flag is reset right after showing it.
        if (ContactConverter.forced) {
            SelectionBox.show(this,
                    getString(R.string.global_alert_title_microhpone_permission),
                getString(R.string.global_alert_microhpone_permission),
                getString(R.string.global_uicontrol_jump),
                getString(R.string.global_uicontrol_not_now),
                new MainSelectionBoxListener(this));
            ContactConverter.forced = false;
        }

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Holds maskView only weakly, so the delayed check does not keep the view alive if the
        // activity goes away within the 1500 ms.
        ResumeLockCheck unlockCheck = new ResumeLockCheck(stateMachine4, passcodeHelper, maskView, keyguardManager);
        uiHandler.postDelayed(unlockCheck, 1500);
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecureSettingsChanged(StringSource stringSource) {
        stringSource.getValue();
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is forwarded, and only to the fragment the navigator currently
        // shows.
        if (requestCode == 1) {
            Fragment currentFragment = fragmentNavigator.getCurrentFragment();
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling stops at the first case that applies: an active mask, playback, a nested
        // settings page, an expanded FAB menu, then the navigator's stack.
        if (!maskStack.isEmpty()) {
            LogManager.appLogger.info("Mask is active, back should be skipped.");
            return;
        }
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();
        int fragmentsInStack = currentFragment.getChildFragmentManager().getBackStackEntryCount();

        if (currentFragment instanceof PlaybackController) {
            PlaybackController editController = (PlaybackController) currentFragment;
            if (editController.isPlaying()) {
                LogManager.appLogger.info("Back from edit mode.");
                // Back only stops playback here and does not navigate.
                editController.interrupt();
                return;
            }
        }

        if (currentFragment instanceof SettingsFragment && fragmentsInStack > 0) {
            SettingsFragment settingsFragment = (SettingsFragment)currentFragment;
            settingsFragment.popNestedBackStack();
            LogManager.appLogger.info("Back from setting screen.");
            return;
        }

        if (currentFragment instanceof FabController) {
            FabController fabController = (FabController)currentFragment;
            if (fabController.isFabExpanded()) {
                LogManager.appLogger.info("Fab menu should be closed.");
                // Back only clears the FAB close listener here and returns without navigating.
                fabController.setCloseListener(null);
                return;
            }
        }

        int fragmentCount = fragmentNavigator.getBackStackCount();
        LogManager.appLogger.info("onBackPressed: " + fragmentCount);
        // Example: with one entry the root screen stays and back does nothing; with three entries
        // the top one is popped, leaving two.
        if (fragmentCount > 1) {
            fragmentNavigator.popFragment();
        } else {
            // do nothing, cause it's main fragment
        }
    }

    public static void switchToTab(MainActivity mainActivity, int currentItem) {
        mainActivity.selectTab(currentItem);
    }

    // switches to the given tab with a slide animation
    public final void selectTab(int position) {
        selectTabAnimated(position, true);
    }

    /**
     * Static form of showTab with caller-supplied transitions.
     */
    public static void selectTabWithTransitions(MainActivity mainActivity, int position, Transition enterTransition, Transition exitTransition) {
        mainActivity.showTab(position, enterTransition, exitTransition);
    }

    // switches to the given tab, sliding the old and new tab when animated
    public final void selectTabAnimated(int position, boolean needAnimation) {
        if (needAnimation) {
            int currentTab = bottomNavigation.getCurrentItem();
            Slide newTabTransition;
            Slide oldTabTransition;
            // Direction follows the tab order: going from tab 3 to tab 1 slides the new tab in
            // from the left and the old one out to the right; equal or higher positions use the
            // opposite sides.
            if (position < currentTab) {
                newTabTransition = new Slide(Gravity.LEFT);
                oldTabTransition = new Slide(Gravity.RIGHT);
            } else {
                newTabTransition = new Slide(Gravity.RIGHT);
                oldTabTransition = new Slide(Gravity.LEFT);
            }
            // The new tab's return slide uses the same edge it entered from, with a 300 ms
            // duration.
            Slide newTabReturnTransition = new Slide(newTabTransition.getSlideEdge());
            newTabReturnTransition.setDuration(300);

            Slide oldFragmentTransition = new Slide(oldTabTransition.getSlideEdge());
            // Both incoming slides wait 200 ms, while the old tab's exit lasts 300 ms.
            oldFragmentTransition.setStartDelay(200);
            newTabTransition.setStartDelay(200);
            oldTabTransition.setDuration(300);

            Fragment currentFragment = fragmentNavigator.getCurrentFragment();
            currentFragment.setExitTransition(oldTabTransition);
            currentFragment.setReenterTransition(oldFragmentTransition);

            // When the current fragment controls a FAB, showing the tab is left to
            // MainFabCloseListener, which receives the position and both new-tab transitions;
            // otherwise the tab is shown at once.
            if (currentFragment instanceof FabController) {
                FabController controller = (FabController)currentFragment;
                MainFabCloseListener layoutChangeListener = new MainFabCloseListener(this, position, newTabTransition, newTabReturnTransition);
                controller.setCloseListener(layoutChangeListener);
            } else {
                showTab(position, newTabTransition, newTabReturnTransition);
            }
        } else {
            // Without animation the new fragment gets null enter and return transitions.
            showTab(position, null, null);
        }
    }

    @Override
    public void onInCallChanged(ApplicationStateMachine machine, boolean wasInCall, boolean inCall) {
        super.onInCallChanged(machine, wasInCall, inCall);
        // The call screen opens only when the machine is not in the background and a call starts.
        if (machine.isInBackground() || !inCall) return;

        screenNavigator.onScreenEnter(this, ScreenTypes.CALL);
    }

    @Override
    public void onAuthenticatedChanged(ApplicationStateMachine machine, boolean wasAuthenticated, boolean authenticated) {
        super.onAuthenticatedChanged(machine, wasAuthenticated, authenticated);

        if (!authenticated) return;

        // Only an authentication requested by a resume that has not since been paused opens the
        // pending notification.
        if (awaitingAuthentication) {
            handleNotificationIntent();
        }
    }

    public final void showTab(int position, Transition enter, Transition exit) {
        // Positions 0, 1 and 2 map to contacts, call history and messages; every other value,
        // including negative ones, opens settings. A fresh fragment is pushed on each call.
        if (position == 0) {
            ContactListFragment contactFragment = ContactListFragment.newInstance();
            contactFragment.setEnterTransition(enter);
            contactFragment.setReturnTransition(exit);

            fragmentNavigator.pushFragment(contactFragment, "Tag_ContactList");
        }
        else if (position == 1) {
            CallHistoryFragment fragment = CallHistoryFragment.newInstance();
            fragment.setEnterTransition(enter);
            fragment.setReturnTransition(exit);

            fragmentNavigator.pushFragment(fragment, "Tag_CallHistory");
        }
        else if (position == 2) {
            ConversationListFragment fragment = ConversationListFragment.newInstance();
            fragment.setEnterTransition(enter);
            fragment.setReturnTransition(exit);

            fragmentNavigator.pushFragment(fragment, "Tag_Messages");
        }
        else {
            SettingsFragment fragment = SettingsFragment.newDefault();
            fragment.setEnterTransition(enter);
            fragment.setReturnTransition(exit);

            fragmentNavigator.pushFragment(fragment, "Tag_Preferences");
        }
    }

    @Override
    public void onOptionSelected(int position) {
        // An existing settings fragment found by its tag just switches page; otherwise a new one
        // is pushed with the page passed as the position argument.
        SettingsFragment settings = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("Tag_Preferences");
        if (settings != null) {
            settings.showSettingsPage(position);
        }
        else {
            SettingsFragment settingsFragment = SettingsFragment.newDefault();
            Bundle arguments = new Bundle();
            arguments.putInt("position", position);
            settingsFragment.setArguments(arguments);

            fragmentNavigator.pushFragment(settingsFragment, "Tag_Preferences");
        }
    }

    @Override
    public void onGroupClicked(CallHistoryItemModel group) {
        // Record ids are collected in the group's item order and handed to the detail fragment.
        List<Integer> ids = new ArrayList<>();
        for (CallHistoryItem item : group.getItems()) {
            ids.add(item.getCall().getRecordId());
        }

        CallDetailFragment detailFragment = CallDetailFragment.newInstance(ids);

        Fragment currentFragment = fragmentNavigator.getCurrentFragment();
        // Clearing the current fragment's tab slide transitions keeps them from running for this
        // push.
        currentFragment.setExitTransition(null);
        currentFragment.setReenterTransition(null);
        fragmentNavigator.pushFragment(detailFragment, "Tag_CallDetail");
    }


    /**
     * Tries to start call.
     * @param contact contact
     */
    @Override
    public void onCallRequested(SipContact contact) {
        // The feature check runs first, then an active call on the call lines blocks a new one.
        if (!isFeatureAllowed(FeatureValidation.FeatureType.SINGLE_CALL, true)) {
            return;
        }

        if (callManager.getCallLines().hasActiveCall()) {
            return;
        }

        // A call is placed only for a known contact in status R; any other contact is ignored
        // without feedback.
        if (contact.getStatus() == ContactStatus.R && contact.isKnown()) {
            callManager.placeCall(this, contact, new MainMakeCallListener(this));
        }
    }

    @Override
    public void onMessageRequested(SipContact contact) {
        if (!isFeatureAllowed(FeatureValidation.FeatureType.MESSAGE, true)) {
            return;
        }

        // The messages tab is selected without animation, and the transitions of the fragment that
        // is then current are cleared before the conversation is pushed.
        selectTabAnimated(2, false);
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();
        currentFragment.setExitTransition(null);
        currentFragment.setReenterTransition(null);

        ConversationFragment conversationFragment = ConversationFragment.newInstance(contact);
        fragmentNavigator.pushFragment(conversationFragment, "Tag_MessageList");
    }

    @Override
    public void openConversation(SipContact contact) {
        // Unlike onMessageRequested, the feature check passes false, and the conversation is
        // pushed regardless of the result, which the fragment receives.
        ConversationFragment conversationFragment =
                ConversationFragment.createInstance(contact, isFeatureAllowed(FeatureValidation.FeatureType.MESSAGE, false));
        fragmentNavigator.pushFragment(conversationFragment, "Tag_MessageList");
    }

    @Override
    public void setContactFavorite(SipContact contact, boolean isFavorite, ContactModificationListener listener) {
        contactManager.setContactFavorite(contact, isFavorite, new FavoriteModificationCallback(
                this,
                listener,
                isFavorite,
                this
        ));
    }

    @Override
    public void deleteContact(SipContact contact, ContactModificationListener listener) {
        contactManager.removeContact(contact, new RemoveContactCallback(this, listener));
    }

    @Override
    public void editContact(SipContact contact) {
        contactManager.viewContactDetails(
                contact,
                false,
                new ContactDetailResultCallback(this, this)
        );
    }

    @Override
    public void openContact(SipContact contact, ContactModificationListener listener) {
        deleteContact(contact, listener);
    }

    @Override
    public void setFavorite(SipContact contact, boolean favorite, ContactModificationListener listener) {
        setContactFavorite(contact, favorite, listener);
    }

    @Override
    public void acceptContact(SipContact contact) {
        onCallRequested(contact);
    }

    @Override
    public void startCall(SipContact contact) {
        onCallRequested(contact);
    }

    @Override
    public void onCallPressed(SipContact contact) {
        onCallRequested(contact);
    }

    @Override
    public void rejectContact(SipContact contact) {
        onMessageRequested(contact);
    }

    @Override
    public void sendMessage(SipContact contact) {
        onMessageRequested(contact);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Every name and mode maps to the single injected store once injection has run; before
        // that the platform's per-name store is returned.
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public void complete() {
        // Ends the standby started by onProgress.
        if (maskController != null) {
            maskController.setStandby(false);
        }
    }

    @Override
    public void onProgress(ProgressEventTypes eventType) {
        // Four event types start standby; any other type leaves the indicator unchanged.
        if (eventType == ProgressEventTypes.CHANGE_PASSCODE || eventType == ProgressEventTypes.SAVE_PASSCODE
                || eventType == ProgressEventTypes.REFRESH_SUBSCRIPTIONS || eventType == ProgressEventTypes.FILE_UPLOAD) {
            if (maskController != null) {
                maskController.setStandby(true);
            }
        }
    }


    @Override
    public void onApplicationStateChanged(ApplicationStateMachine machine, ApplicationStates prevState, ApplicationStates currState) {
        super.onApplicationStateChanged(machine, prevState, currState);
        // Only the STOPPED state finishes the activity; other transitions just reach the
        // superclass.
        if (currState == ApplicationStates.STOPPED) {
            finish();
        }
    }

    @Override
    public void onDeviceStateChanged(ApplicationStateMachine machine, boolean prevState, boolean currState) {
        super.onDeviceStateChanged(machine, prevState, currState);
        // A false device state finishes the activity.
        if (!currState) {
            finish();
        }
    }

    /**
     * Adds the four tabs and styles the bottom navigation.
     */
    public final void setupBottomNavigation() {
        // The order of the addItem calls fixes the tab positions 0 to 3 used by showTab and
        // handleNotificationIntent.
        AHBottomNavigationItem contactsItem = new AHBottomNavigationItem(R.string.contact_contacts_title, R.drawable.ic_ct_icon_tabbar_contacts, 0);
        bottomNavigation.addItem(contactsItem);

        AHBottomNavigationItem historyItem = new AHBottomNavigationItem(R.string.call_history_navigation_title, R.drawable.ic_ct_icon_tabbar_call_history, 0);
        bottomNavigation.addItem(historyItem);

        AHBottomNavigationItem messagesItem = new AHBottomNavigationItem(R.string.messages_title, R.drawable.ic_ct_icon_tabbar_messages, 0);
        bottomNavigation.addItem(messagesItem);

        AHBottomNavigationItem settingsItem = new AHBottomNavigationItem(R.string.myinfo_title, R.drawable.ic_ct_icon_tabbar_preferences, 0);
        bottomNavigation.addItem(settingsItem);

        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.PrimaryColorNormal, null));
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorAccent, null));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.InactiveBottomNavColor, null));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setNotificationBackgroundColorResource(R.color.NegativeColorNormal);

        bottomNavigation.setOnTabSelectedListener(new MainBottomNavListener(this));
        // Unbinding before binding means this method never binds the controller twice in a row.
        sessionManager2.unbind();
        sessionManager2.bind(bottomNavigation);
    }

    public final void handleNotificationIntent() {
        // Pending extras must contain notification_type, since its value is compared with equals.
        if (pendingNotification == null) {
            return;
        }

        if (pendingNotification.getString("notification_type").equals(NotificationTypes.MESSAGE.name())) {
            // The extra is removed from the intent so a later resume does not store and open the
            // same notification again.
            getIntent().removeExtra("notification_type");
            selectTab(2);

            String contactId = pendingNotification.getString("contact_id");
            // contact_id must hold a decimal number or the BigInteger constructor throws; an
            // unknown contact leaves the user on the messages tab with no conversation pushed.
            SipContact sipContact = contactManager.findContactById(new BigInteger(contactId));
            if (sipContact != null) {
                ConversationFragment conversationFragment = ConversationFragment.createInstance(
                        sipContact,
                        isFeatureAllowed(FeatureValidation.FeatureType.MESSAGE, false));

                fragmentNavigator.pushFragment(conversationFragment, "Tag_MessageList");
            }
        }
        else if (pendingNotification.getString("notification_type").equals(NotificationTypes.MISSED_CALL.name())) {
            getIntent().removeExtra("notification_type");
            selectTab(1);
        }
        else if (Arrays.asList(NotificationTypes.CONTACT_CREATED.name(),
                NotificationTypes.CONTACT_REMOVED.name(),
                NotificationTypes.INVITATION_ARRIVED.name()).contains(pendingNotification.getString("notification_type"))) {

            getIntent().removeExtra("notification_type");
            selectTab(3);
        }
        // Cleared for every type, including unknown ones, whose extra stays in the intent and is
        // stored again on the next resume.
        pendingNotification = null;
    }

    /**
     * Asks for authentication after resume unless the device is locked, a call is running,
     * the license is invalid or the app is in the background.
     */
    public static class ResumeLockCheck implements Runnable {
        public final ApplicationStateMachine stateMachine;
        public final Authenticator passcodeManager;
        public final WeakReference<FrameLayout> layoutRef;
        public final KeyguardManager keyguardManager;

        public ResumeLockCheck(ApplicationStateMachine stateMachine,
                               Authenticator passcodeManager, FrameLayout maskView, KeyguardManager keyguardManager) {
            this.stateMachine = stateMachine;
            this.passcodeManager = passcodeManager;
            this.layoutRef = new WeakReference<>(maskView);
            this.keyguardManager = keyguardManager;
        }

        /**
         * Static accessor for the weakly held mask view; its referent may already be gone.
         */
        public static WeakReference<FrameLayout> getLayoutRef(ResumeLockCheck check) {
            return check.layoutRef;
        }

        @Override
        public void run() {
            // Authentication is only considered when the screen is not locked and the app is
            // activated but not yet authenticated.
            if (!keyguardManager.inKeyguardRestrictedInputMode() && stateMachine.isActivated() &&
                    !stateMachine.isAuthenticated()) {

                // These early returns, like the background check below, leave
                // awaitingAuthentication unchanged.
                if (stateMachine.isInCall() || stateMachine.getLastRc() == ABSResultCodes.INVALID_LICENSE.getRc()) return;

                if(stateMachine.isInBackground()) return;

                if (passcodeManager.authenticateDefault(new MainAuthMaskViewListener(this))) {
                    MainActivity.setAwaitingAuthentication(true);
                    return;
                }
            }
            // Every path except the early returns ends with the flag set, whether or not
            // authentication started.
            MainActivity.setAwaitingAuthentication(true);
        }
    }

}
