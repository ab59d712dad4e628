/*
 * Robolectric tests that drive the whole app from launch through a scripted ProgramStart host and
 * check the main screen, contacts and invitations. Each test first calls logIn, which registers an
 * account, runs AbsServer commands to set up other customers and links, and passes the passcode
 * and permission screens to reach MainActivity. The tests then send text commands such as "tap",
 * "type", "menu" and "back" through the host. They check the result in two places: the fragment or
 * text on screen, and the records in the server's state, such as a contact's JSON fields or a
 * customer's invitations list. content() reads the fragment container of whichever activity is on
 * top.
 */
package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import absserver.AbsServer;
import absserver.AbsState;
import app.invitation.ui.ContactSearchFragment;
import app.ui.settings.SettingsFragment;
import host.ProgramStart;

/**
 * The main screen, contacts and invitations, each from the program's start: a new user creates
 * an account and logs in; other customers of the server stand-in act through its commands.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own host.
     * Every test uses its own addresses, which keeps its customers apart in the server state
     * reached through AbsServer.get().
     */
    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void theTabsAndANotificationTarget() throws Exception {
        // With no server commands the account has no contacts, so only the tab switching is
        // checked.
        logIn("tabs@example.com");
        host.does("tap Calls");
        // Each tab tap replaces the fragment in main_content, which content() reads back.
        assertEquals("CallHistoryFragment", content().getClass().getSimpleName());
        host.does("tap Messages");
        assertEquals("ConversationListFragment", content().getClass().getSimpleName());
        host.does("tap My info");
        assertTrue(content() instanceof SettingsFragment);
        host.does("tap Contacts");
        assertTrue(content() instanceof ContactListFragment);

        // A tap on a missed-call notification opens the main screen on the calls' tab, one on an
        // "invitation arrived" notification on the settings' tab.
        notificationTapped("MISSED_CALL");
        // notificationTapped starts MainActivity again with the type as an extra, and the tab it
        // lands on is read from the same container.
        assertEquals("CallHistoryFragment", content().getClass().getSimpleName());
        notificationTapped("INVITATION_ARRIVED");
        assertTrue(content() instanceof SettingsFragment);
    }

    @Test
    public void listFilterFavouritesAndSearch() throws Exception {
        // These commands run inside logIn before the passcode steps finish, so both accepted
        // contacts are already linked when the list first appears.
        logIn("list@example.com", "customer bob.list@example.com Bob Builder", "customer carol.list@example.com Carol Singer",
                "invite list@example.com bob.list@example.com", "accept bob.list@example.com list@example.com",
                "invite list@example.com carol.list@example.com", "accept carol.list@example.com list@example.com");
        assertShown("Bob Builder");
        assertShown("Carol Singer");

        // The toolbar's favourite button: on a contact's details it marks it, on the list it filters.
        host.does("tap Carol Singer", "tap action_contact_favorite", "back", "tap action_contact_favorite");
        // Carol was marked on her details screen, so the list's favourite filter leaves her and
        // hides Bob.
        assertShown("Carol Singer");
        assertNull(ProgramStart.find("Bob Builder"));

        // The first tap turns the favourite filter off again, since Bob shows afterwards. The
        // search text "bo" then keeps Bob Builder and drops Carol Singer.
        host.does("tap action_contact_favorite", "tap action_contact_search", "type search_src_text bo");
        assertShown("Bob Builder");
        assertNull(ProgramStart.find("Carol Singer"));
    }

    @Test
    public void detailsFavouriteAndRemove() throws Exception {
        logIn("detail@example.com", "customer bob.detail@example.com Bob Builder", "customer cy.detail@example.com Cy Young",
                "invite detail@example.com bob.detail@example.com", "accept bob.detail@example.com detail@example.com",
                "invite detail@example.com cy.detail@example.com", "accept cy.detail@example.com detail@example.com");
        host.does("tap Bob Builder");
        assertTrue(content() instanceof ContactDetailFragment);
        host.does("tap action_contact_favorite");
        // The flag is stored in the contact's JSON on the server as the text "true" or "false",
        // and each tap flips it.
        assertEquals("true", AbsServer.str(contactOf("detail@example.com", "bob.detail@example.com"), "Favorite"));
        host.does("tap action_contact_favorite");
        assertEquals("false", AbsServer.str(contactOf("detail@example.com", "bob.detail@example.com"), "Favorite"));

        // contact_popup opens a popup menu whose rows live in a list, so tapListRow is needed to
        // pick "Delete".
        host.does("back", "tap contact_popup");
        tapListRow("Delete");
        host.does("tap OK");
        assertTrue(content() instanceof ContactListFragment);
        // Deletion must remove the entry from the server's contact map (contactOf gives null) as
        // well as the row from the screen.
        assertNull(contactOf("detail@example.com", "bob.detail@example.com"));
        assertNull(ProgramStart.find("Bob Builder"));
    }

    @Test
    public void aRootedContactIsWarnedOfOnItsDetailsAndInItsConversation() throws Exception {
        // "befriend" links the two customers in one command, unlike the invite/accept pair. Only
        // Bob is marked as rooted, so Cy serves as the case without a warning.
        logIn("warned@example.com", "customer bob.warned@example.com Bob Builder", "customer cy.warned@example.com Cy Young",
                "befriend warned@example.com bob.warned@example.com", "befriend warned@example.com cy.warned@example.com",
                "rooted bob.warned@example.com yes");
        String warning = "This contact uses a rooted device. Conversations with this contact may not be secure.";
        host.does("tap Cy Young");
        // Cy's details show no warning; Bob's details and the conversation opened from them by
        // message_fab both do.
        assertNull(ProgramStart.find(warning));
        host.does("back", "tap Bob Builder");
        assertShown(warning);
        host.does("tap message_fab");
        assertShown(warning);
    }

    @Test
    public void renameAndComment() throws Exception {
        logIn("rename@example.com", "customer bob.rename@example.com Bob Builder",
                "invite rename@example.com bob.rename@example.com", "accept bob.rename@example.com rename@example.com");
        // The final "tap OK" answers the dialog after saving; both edited fields must then be in
        // the stored contact.
        host.does("tap Bob Builder", "menu Edit", "type Display name Bobby B", "type Comment Neighbour", "menu Save", "tap OK");
        JsonObject bob = contactOf("rename@example.com", "bob.rename@example.com");
        assertEquals("Bobby B", AbsServer.str(bob, "DisplayName"));
        assertEquals("Neighbour", AbsServer.str(bob, "Comment"));

        // A comment with a space is refused with "Invalid input", and the stored comment stays
        // "Neighbour".
        host.does("menu Edit", "type Comment two words", "menu Save", "tap OK");
        assertShown("Invalid input");
        assertEquals("Neighbour", AbsServer.str(contactOf("rename@example.com", "bob.rename@example.com"), "Comment"));
    }

    @Test
    public void whatTheOtherPartyDoesArrivesByPush() throws Exception {
        logIn("pushed@example.com", "customer eve.pushed@example.com Eve Inviter", "customer pat.pushed@example.com Pat Pushed");
        // Commands prefixed "server" go through the host while the app is running. The invitation
        // must therefore reach the open app, with no action by the user beyond opening
        // Notifications.
        host.does("server invite eve.pushed@example.com pushed@example.com", "tap My info", "tap Notifications");
        assertShown("Eve Inviter wants to add you as a contact.");
        host.does("tap btn_accept", "back", "tap Contacts");
        assertShown("Eve Inviter");
        // Eve removes the link on the server side, and her row must vanish from the list already
        // on screen.
        host.does("server remove eve.pushed@example.com pushed@example.com");
        assertNull(ProgramStart.find("Eve Inviter"));
        // The user invites Pat, and Pat's acceptance on the server must add Pat to the list
        // without any tap.
        host.does("server invite pushed@example.com pat.pushed@example.com", "server accept pat.pushed@example.com pushed@example.com");
        assertShown("Pat Pushed");
    }

    @Test
    public void findAUserAndSendARequest() throws Exception {
        logIn("finder@example.com", "customer zed.finder@example.com Zed Zebra");
        host.does("tap add_contact_fab_menu", "tap Search for users");
        assertTrue(content() instanceof ContactSearchFragment);

        // A one-letter term is refused with an error dialog, which "tap OK" closes before the next
        // search.
        search("z");
        assertShown("The search term is not valid.");
        host.does("tap OK");

        // "zebra" finds Zed by last name; add_contact and its confirmation must leave exactly one
        // invitation on Zed's record.
        search("zebra");
        assertShown("Zed Zebra");
        host.does("tap add_contact", "tap OK");
        AbsState.Customer zed = server.state.customerByEmail("zed.finder@example.com");
        assertEquals(1, zed.invitations.size());
    }

    @Test
    public void inviteByEmail() throws Exception {
        logIn("mailer@example.com");
        host.does("tap add_contact_fab_menu", "tap Invite by email");
        assertTrue(content() instanceof InviteByEmailFragment);
        host.does("type email_address friend.mailer@example.com", "tap btn_invite");
        // The mail the server records for the friend must contain the inviter's address.
        assertTrue(server.lastMailTo("friend.mailer@example.com").contains("mailer@example.com"));
    }

    @Test
    public void connectWithACode() throws Exception {
        logIn("coder@example.com", "customer yan.coder@example.com Yan Code");
        host.does("tap add_contact_fab_menu", "tap Connect with code");
        ConnectWithCodeFragment fragment = (ConnectWithCodeFragment) content();
        // The screen shows the user's own customer id split into pairs. For example, an id
        // starting "1234" must appear as "12 34" in the description.
        String own = fragment.invitationManager.currentCustomerId.toString();
        assertTrue(fragment.contentView.descriptionView.getText().toString().contains(own.substring(0, 2) + " " + own.substring(2, 4)));

        // Yan reads its current code from its own screen and tells it.
        host.does("type invitation_code {invitation yan.coder@example.com}", "tap btn_connect");
        AbsState.Customer yan = server.state.customerByEmail("yan.coder@example.com");
        // Connecting with Yan's code must leave exactly one invitation on Yan's record.
        assertEquals(1, yan.invitations.size());
    }

    @Test
    public void acceptAndDeclineContactRequests() throws Exception {
        logIn("notified@example.com", "customer ann.notified@example.com Ann Accepted", "customer dan.notified@example.com Dan Declined",
                "invite dan.notified@example.com notified@example.com", "invite ann.notified@example.com notified@example.com");
        host.does("tap My info", "tap Notifications");
        // The newest request first.
        assertShown("Ann Accepted wants to add you as a contact.");
        // Once Ann's request is accepted, Dan's older request is the one shown.
        host.does("tap btn_accept");
        assertShown("Dan Declined wants to add you as a contact.");
        host.does("tap btn_decline");
        AbsState.Customer me = server.state.customerByEmail("notified@example.com");
        // One request was accepted and one declined, so one contact remains and no invitations are
        // left.
        assertEquals(1, me.contacts.size());
        assertTrue(me.invitations.isEmpty());

        host.does("back", "tap Contacts");
        // The list fragment's own contacts collection must agree with the server.
        assertEquals(1, ((ContactListFragment) content()).contacts.size());
    }

    @Test
    public void theLicencesContactLimitHolds() throws Exception {
        // "limit ... 1" caps the account at one contact, and the accepted invitation from Max uses
        // that one place.
        logIn("limited@example.com", "limit limited@example.com 1", "customer max.limited@example.com Max Limit",
                "invite limited@example.com max.limited@example.com", "accept max.limited@example.com limited@example.com");
        host.does("tap Contacts", "tap add_contact_fab_menu", "tap Search for users");
        // At the limit, opening user search is refused: no invitation screen opens, MainActivity
        // stays on top, and the limit message shows.
        assertTrue(host.top() instanceof MainActivity);
        assertShown("You have reached the contact limit of your subscription.");
    }

    /** Creates an account (a paid one, so that it may invite), runs the server commands, and logs in. */
    private void logIn(String email, String... serverCommands) throws Exception {
        // Every test starts from a fresh launch on the landing screen.
        host.launch();
        // These are the same account steps as startAccount in EnrollmentJobsTest.
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        // The token is the one the server issued for this address, so the step always passes.
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next");
        // The paid flag and the test's own commands take effect on the server before the remaining
        // Next taps lead to the main screen.
        server.command("paid " + email + " yes");
        for (String command : serverCommands) server.command(command);
        host.does("tap Next", "tap Next");
        // The passcode 147258 is entered twice, once to set it and once to confirm it, which makes
        // 2 × 6 = 12 digit taps.
        for (int i = 0; i < 2; i++) for (char digit : "147258".toCharArray()) host.does("tap " + digit);
        // OK and Allow answer the microphone screen, and Next leaves the thank-you screen.
        host.does("tap OK", "tap Allow", "tap Next");
        assertTrue(host.top() instanceof MainActivity);
    }

    private void notificationTapped(String type) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from the application
        // context rather than from an activity.
        app.startActivity(new Intent(app, MainActivity.class).putExtra("notification_type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The relaunch is handled asynchronously, so the host settles before the top activity is
        // checked.
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Types a search text and presses the keyboard's search key. */
    private void search(String text) throws Exception {
        host.does("type search_src_text " + text, "enter");
    }

    /** A tap on the row of a shown list (a popup menu's) that reads TEXT. */
    private void tapListRow(String text) throws Exception {
        View view = ProgramStart.find(text);
        // The text must be on screen, and it must sit inside a row of an AbsListView.
        assertNotNull(text, view);
        while (!(view.getParent() instanceof AbsListView)) view = (View) view.getParent();
        AbsListView list = (AbsListView) view.getParent();
        int position = list.getPositionForView(view);
        // Passing the row's position and id calls the list's item-click listener as a real tap
        // would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        // Settling lets the menu action and any dialog it opens appear before the next command.
        host.settle();
    }

    private JsonObject contactOf(String email, String contactEmail) {
        AbsState.Customer c = server.state.customerByEmail(email);
        // The contact map is keyed by the other customer's id, so this gives null once the two are
        // no longer contacts.
        return c.contacts.get(server.state.customerByEmail(contactEmail).id);
    }

    private Fragment content() {
        // Invitation screens host their fragments in invitation_content; the main screen and
        // everything else use main_content.
        int content = host.top() instanceof InvitationActivity ? R.id.invitation_content : R.id.main_content;
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(content);
    }
}
