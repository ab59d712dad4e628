package com.ralvetro.crypttalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvetro.crypttalk.enums.EndpointStates;
import com.ralvetro.crypttalk.enums.LoginStates;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import absserver.AbsServer;
import absserver.AbsState;
import app.logging.LogManager;
import host.ProgramStart;

/** The settings jobs (the settings tab "My info"), each from the program's start after enrollment and login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void signOutStopsTheEndpointAndReturnsToLogin() throws Exception {
        MainActivity main = settings("signout@example.com");
        scrollSettings();
        does("tap Sign out");
        assertShown("Do you want to sign out?");
        does("tap OK");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals(LoginStates.NONE, main.stateMachine4.getLoginState());
        assertEquals(EndpointStates.STOPPED, main.stateMachine4.getEndpointState());
    }

    @Test
    public void myDetailsSendsOnlyTheChangedNameAndTheServerKeepsIt() throws Exception {
        settings("details@example.com");
        does("tap My details");
        assertEquals("details@example.com", field("Email").getText().toString());
        does("tap Edit");
        field("First name").setText("Augusta");
        does("tap Save");
        assertShown("Do you want to save the changes?");
        does("tap OK");
        AbsState.Customer customer = server.state.customerByEmail("details@example.com");
        assertEquals("Augusta", customer.firstName);
        assertEquals("Lovelace", customer.lastName);
        assertEquals("Augusta", field("First name").getText().toString());
        assertShown("Edit");
    }

    @Test
    public void callSettingsClearHistoryAfterConfirmingAndSendTheEmailFlag() throws Exception {
        settings("calls@example.com");
        does("tap Calls");
        does("tap Keep call history");
        assertShown("Do you want to clear the call history?");
        does("tap OK");
        does("tap Email notification of missed calls");
        assertTrue(server.command("profile calls@example.com"),
                server.command("profile calls@example.com").contains("\"EmailNotificationAllowed\":false"));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        settings("about@example.com");
        scrollSettings();
        does("tap About");
        assertTrue(String.join("\n", ProgramStart.visibleTexts(host.top().getWindow().getDecorView())).contains("4.1.0.3320"));
    }

    @Test
    public void diagnosticsLoggingSwitchTurnsTheLogOnAndOff() throws Exception {
        server.command("parameter EnableLogging true");
        try {
            settings("diagnostics@example.com");
            scrollSettings();
            does("tap Diagnostics", "tap Diagnostic logging");
            assertTrue(LogManager.loggingEnabled);
            does("tap Diagnostic logging");
            assertFalse(LogManager.loggingEnabled);
        } finally {
            server.command("parameter EnableLogging false");
        }
    }

    /** Creates the account, logs in and opens the settings tab. */
    private MainActivity settings(String email) throws Exception {
        host.launch();
        does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next", "tap Next", "tap Next");
        digits("147258");
        digits("147258");
        does("tap OK", "tap Allow", "tap Next");
        if (host.top() instanceof LoginActivity) {
            does("tap Sign in");
            digits("147258");
        }
        assertEquals(MainActivity.class, host.top().getClass());
        MainActivity main = (MainActivity) host.top();
        does("tap My info");
        return main;
    }

    /** Scrolls the settings list to its end, as a user's swipe does. */
    private void scrollSettings() throws Exception {
        View list = ProgramStart.find("settings_list_recycler_view");
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        host.settle();
    }

    /** The text field under the label (hint) LABEL. */
    private static EditText field(String label) {
        for (View root : ProgramStart.windows()) {
            EditText found = field(root, label);
            if (found != null) return found;
        }
        throw new AssertionError("No field " + label);
    }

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

    private void digits(String passcode) throws Exception {
        for (char digit : passcode.toCharArray()) does("tap " + digit);
    }

    private void does(String... commands) throws Exception {
        for (String command : commands) {
            host.run(command);
            host.settle();
        }
    }

    private static void assertShown(String text) {
        assertTrue(text, ProgramStart.find(text) != null);
    }
}
