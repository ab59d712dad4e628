package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import absserver.AbsServer;
import absserver.AbsState;
import app.ui.settings.SettingsFragment;
import app.ui.settings.SubscriptionsFragment;
import app.logging.LogManager;
import host.ProgramStart;

import java.util.function.BooleanSupplier;

/** The settings jobs (the settings tab "My info"), each from the program's start after enrollment and login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A new host per test instance; it holds the stack of activities that every command and find
     * acts on.
     */
    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void signOutStopsTheEndpointAndReturnsToLogin() throws Exception {
        // The MainActivity reference is kept because after sign-out the top activity is
        // LoginActivity, yet its state machine is still read below.
        MainActivity main = settings("signout@example.com");
        host.does("scroll Sign out", "tap Sign out");
        assertShown("Do you want to sign out?");
        host.does("tap OK");
        assertEquals(LoginActivity.class, host.top().getClass());
        // Both states come from the signed-out activity's stateMachine4, not from the new
        // LoginActivity.
        assertEquals(LoginStates.NONE, main.stateMachine4.getLoginState());
        assertEquals(EndpointStates.STOPPED, main.stateMachine4.getEndpointState());
    }

    @Test
    public void myDetailsSendsOnlyTheChangedNameAndTheServerKeepsIt() throws Exception {
        settings("details@example.com");
        host.does("tap My details");
        // The field is found by its hint; it must show the address given at enrollment.
        assertEquals("details@example.com", field("Email").getText().toString());
        host.does("tap Edit");
        // The text is set on the EditText directly, not by a "type" command, so no on-screen check
        // applies.
        field("First name").setText("Augusta");
        host.does("tap Save");
        assertShown("Do you want to save the changes?");
        host.does("tap OK");
        AbsState.Customer customer = server.state.customerByEmail("details@example.com");
        // lastName must still be the "Lovelace" typed in settings(), since only the first name
        // changed.
        assertEquals("Augusta", customer.firstName);
        assertEquals("Lovelace", customer.lastName);
        assertEquals("Augusta", field("First name").getText().toString());
        // The Edit button shows again once the save is confirmed.
        assertShown("Edit");
    }

    @Test
    public void callSettingsClearHistoryAfterConfirmingAndSendTheEmailFlag() throws Exception {
        settings("calls@example.com");
        host.does("tap Calls");
        host.does("tap Keep call history");
        assertShown("Do you want to clear the call history?");
        host.does("tap OK");
        host.does("tap Email notification of missed calls");
        // The profile output serves as the failure message and as the text checked, so a failure
        // shows what the server holds.
        assertTrue(server.command("profile calls@example.com"),
                server.command("profile calls@example.com").contains("\"EmailNotificationAllowed\":false"));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        settings("about@example.com");
        host.does("scroll About", "tap About");
        // The version is looked for in all visible texts of the top activity's window, joined by
        // newlines.
        assertTrue(String.join("\n", ProgramStart.visibleTexts(host.top().getWindow().getDecorView())).contains("4.1.0.3320"));
    }

    @Test
    public void diagnosticsLoggingSwitchTurnsTheLogOnAndOff() throws Exception {
        // The parameter is set before the account exists; finally sets it back even when an
        // assertion fails.
        server.command("parameter EnableLogging true");
        try {
            settings("diagnostics@example.com");
            host.does("scroll Diagnostics", "tap Diagnostics", "tap Diagnostic logging");
            assertTrue(LogManager.loggingEnabled);
            // A second tap on the same switch must turn the flag off again.
            host.does("tap Diagnostic logging");
            assertFalse(LogManager.loggingEnabled);
        } finally {
            server.command("parameter EnableLogging false");
        }
    }

    @Test
    public void applicationSettingsSendTheLanguageAndTheContactListFollowsOrderAndAliases() throws Exception {
        // Both customers must exist before settings() runs the invite and accept commands that
        // make them contacts.
        server.command("customer settings.bob@example.com Bob Builder");
        server.command("customer settings.carol@example.com Carol Adams");
        settings("settings.app@example.com",
                "invite settings.app@example.com settings.bob@example.com", "accept settings.bob@example.com settings.app@example.com",
                "invite settings.app@example.com settings.carol@example.com", "accept settings.carol@example.com settings.app@example.com");
        host.does("tap Application", "tap Language", "tap Deutsch");
        assertTrue(server.command("profile settings.app@example.com").contains("\"Language\":\"de\""));
        // With sort and name order set to last name, the contacts read "Adams Carol" and "Builder
        // Bob".
        host.does("tap Sort contacts by", "tap Last name", "tap Name order", "tap Last name, first name", "back", "tap Contacts");
        assertShown("Adams Carol");
        assertShown("Builder Bob");
        host.does("tap My info", "tap Application");
        // After the display-name switch is tapped, Bob is listed as "Bob Builder" again.
        host.does("scroll Show display names", "tap Show display names", "back", "tap Contacts");
        assertShown("Bob Builder");
    }

    @Test
    public void readReceiptsAndTheChosenRingtoneAreStored() throws Exception {
        SharedPreferences preferences = settings("settings.sounds@example.com").getSharedPreferences("CryptTalk_Preferences", 0);
        host.does("tap Messages", "tap Read receipts");
        // The default is true, so only a stored false passes.
        assertFalse(preferences.getBoolean("read_receipts", true));
        host.does("back", "tap Sounds", "tap Ringtone", "tap Soft", "tap OK");
        // The default is "", so only a stored value passes.
        assertEquals("ringtone_soft", preferences.getString("ringtone", ""));
    }

    @Test
    public void subscriptionsListTheServersProductsABuyEndsUnpaidAndRefreshShowsAGrant() throws Exception {
        MainActivity main = settings("settings.subs@example.com");
        host.does("tap Subscriptions");
        // The page is taken from the settings tab so its store and session manager can be checked
        // directly.
        SubscriptionsFragment page = (SubscriptionsFragment) settingsTab(main).getNestedFragment();
        // The product list comes from the server; the loop waits until the yearly product's id is
        // on screen.
        until(() -> ProgramStart.find("talk.pro.yearly") != null);
        assertShown("Available subscriptions");
        // The store answers unpaid; a test's own purchase goes to the server, which refuses its receipt.
        host.does("tap Buy");
        assertShown("Do you want to buy this subscription?");
        host.does("tap Yes");
        // An injected purchase with an "unsigned" signature, which the next Buy sends on to the
        // server.
        BillingClient.purchaseForTest(new Purchase("talk.pro.yearly", "{\"productId\":\"talk.pro.yearly\"}", "unsigned"));
        host.does("tap Buy", "tap Yes");
        until(() -> !page.subscriptionStore.isLoading());
        // After the refused receipt, no active subscription is shown and the session manager stays
        // disabled.
        assertEquals(null, ProgramStart.find("Active subscription"));
        assertFalse(page.sessionManager.isEnabled());
        // The server grants the product for 30 days, which the refresh must then show.
        server.command("product settings.subs@example.com talk.pro.yearly days 30");
        // The list takes its refresh once it has come in (its layout animation has ended).
        host.does("wait 2", "menu Refresh");
        until(() -> ProgramStart.find("Active subscription") != null);
    }

    @Test
    public void theRelaySwitchAsksToRestartAndTurnsTheRelayOff() throws Exception {
        MainActivity main = settings("settings.relay@example.com");
        SharedPreferences preferences = main.getSharedPreferences("CryptTalk_Preferences", 0);
        host.does("tap Calls", "tap Use relay server");
        assertShown("The change takes effect after the app restarts.");
        host.does("tap OK");
        // The default is true, so false proves that the switch was stored off.
        assertFalse(preferences.getBoolean("enable_relay_server", true));
        // The endpoint stops, starts and registers again; the user stays signed in.
        until(() -> main.stateMachine4.getEndpointState() == EndpointStates.REGISTERED);
        // INITIALIZED here means the restart did not sign the user out.
        assertEquals(LoginStates.INITIALIZED, main.stateMachine4.getLoginState());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void theFingerprintSwitchUnlocksTheReAuthenticationTime() throws Exception {
        // The reader and an enrolled finger are set up before the app starts.
        ProgramStart.fingerprintEnrolled();
        SharedPreferences preferences = settings("settings.touch@example.com").getSharedPreferences("CryptTalk_Preferences", 0);
        host.does("tap Security");
        // The re-authentication choice is disabled until fingerprint unlock is on.
        assertFalse(ProgramStart.find("Ask for passcode again").isEnabled());
        host.does("tap Unlock with fingerprint");
        // The stored flag is polled because it is written after the switch is tapped; its default
        // is false.
        until(() -> preferences.getBoolean("touch_id", false));
        host.does("tap Ask for passcode again", "tap After 5 minutes");
        // "After 5 minutes" is stored as seconds: 5 × 60 = "300".
        assertEquals("300", preferences.getString("re_authentication", ""));
    }

    @Test
    public void aChangedPasscodeIsTheOnlyOneTheNextUnlockTakes() throws Exception {
        settings("settings.passcode@example.com");
        // The new passcode is stored under a key that works only within 30 s of the user
        // unlocking the device: the user unlocks it, and the app asks for its passcode again.
        host.does("tap Security", "unlock");
        // After the device unlock, the app asks for its own passcode before MainActivity shows
        // again.
        host.digits("147258");
        until(() -> host.top() instanceof MainActivity);
        host.does("tap Change passcode");
        until(() -> host.top() instanceof PasscodeActivity);
        // Changing the passcode first asks for the current one.
        host.digits("147258");
        until(() -> ProgramStart.find("Enter a new passcode") != null);
        host.digits("258369");
        until(() -> ProgramStart.find("Confirm your passcode") != null);
        // 258360 differs from 258369 in the last digit, so the app returns to "Enter a new
        // passcode" and shows a toast.
        host.digits("258360");
        until(() -> ProgramStart.find("Enter a new passcode") != null);
        assertEquals("The passcodes do not match.", ShadowToast.getTextOfLatestToast());
        host.digits("258369");
        until(() -> ProgramStart.find("Confirm your passcode") != null);
        host.digits("258369");
        until(() -> host.top() instanceof MainActivity);
        assertEquals("Passcode changed", ShadowToast.getTextOfLatestToast());
        // The next unlock (changing it again asks for the current one) refuses the old one, takes the new.
        host.does("tap Change passcode");
        until(() -> host.top() instanceof PasscodeActivity);
        // The old passcode 147258 must now be refused.
        host.digits("147258");
        until(() -> ProgramStart.find("Wrong passcode. Try again.") != null);
        host.digits("258369");
        // The error text must go once the new passcode 258369 is entered.
        until(() -> ProgramStart.find("Wrong passcode. Try again.") == null);
    }

    /**
     * Returns the first SettingsFragment among MainActivity's top-level fragments, or fails the
     * test.
     */
    private static SettingsFragment settingsTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) return (SettingsFragment) fragment;
        }
        throw new AssertionError("No settings tab");
    }

    /**
     * Checks the condition before each of up to 40 rounds, each round a 250 ms sleep and a settle
     * (at least 10 s in all), then asserts it once more.
     */
    private void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(250);
            host.settle();
        }
        assertTrue(host.top() + " " + ProgramStart.visibleTexts(host.top().getWindow().getDecorView()), condition.getAsBoolean());
    }

    /** Creates the account (the server commands run once it exists), logs in and opens the settings tab. */
    private MainActivity settings(String email, String... serverCommands) throws Exception {
        host.launch();
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next");
        // Server commands run here, before the remaining Next taps and the passcode.
        for (String command : serverCommands) server.command(command);
        host.does("tap Next", "tap Next");
        // The passcode is entered, then confirmed.
        host.digits("147258");
        host.digits("147258");
        // "Not now" is tapped only when that prompt is on screen.
        if (ProgramStart.find("Not now") != null) host.does("tap Not now");
        host.does("tap OK", "tap Allow", "tap Next");
        // When enrollment ends on the login screen, the user signs in with the same passcode.
        if (host.top() instanceof LoginActivity) {
            host.does("tap Sign in");
            host.digits("147258");
        }
        assertEquals(MainActivity.class, host.top().getClass());
        MainActivity main = (MainActivity) host.top();
        // The activity is captured before "My info" is tapped; the tap opens the settings tab.
        host.does("tap My info");
        return main;
    }

    /** The text field under the label (hint) LABEL. */
    private static EditText field(String label) {
        // Windows come bottom first, so unlike ProgramStart.find the lowest window's field wins.
        for (View root : ProgramStart.windows()) {
            EditText found = field(root, label);
            if (found != null) return found;
        }
        throw new AssertionError("No field " + label);
    }

    /**
     * Depth-first search over the view tree for a TextInputLayout with a matching hint; there is
     * no isShown check, so hidden fields are found too.
     */
    private static EditText field(View view, String label) {
        if (view instanceof TextInputLayout && label.contentEquals(((TextInputLayout) view).getHint())) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void callHistoryIsKeptAgainOnlyOnceThePasscodeIsGiven() throws Exception {
        settings("calls.again@example.com");
        // Call history is turned off and the clear is confirmed.
        host.does("tap Calls", "tap Keep call history", "tap OK");
        // Turned on again, but the passcode screen is left: on reopening, the history stays off.
        host.does("tap Keep call history");
        until(() -> host.top() instanceof PasscodeActivity);
        host.does("back");
        until(() -> host.top() instanceof MainActivity);
        host.does("back", "tap Calls");
        // On reopening, the switch is read from the preference itself, not from the screen.
        assertFalse(callHistorySwitch().isChecked());
        // With the passcode it is kept on.
        host.does("tap Keep call history");
        until(() -> host.top() instanceof PasscodeActivity);
        host.digits("147258");
        until(() -> host.top() instanceof MainActivity);
        host.does("back", "tap Calls");
        assertTrue(callHistorySwitch().isChecked());
    }

    /** The call-history switch of the calls screen, shown inside the settings tab. */
    private androidx.preference.SwitchPreferenceCompat callHistorySwitch() {
        // The top activity must be MainActivity; only a visible CallSettingsFragment in the tab's
        // child fragments counts.
        for (Fragment fragment : settingsTab((MainActivity) host.top()).getChildFragmentManager().getFragments()) {
            if (fragment instanceof app.ui.settings.CallSettingsFragment && fragment.isVisible()) {
                return ((app.ui.settings.CallSettingsFragment) fragment).findPreference("call_history");
            }
        }
        throw new AssertionError("No call settings");
    }
}
