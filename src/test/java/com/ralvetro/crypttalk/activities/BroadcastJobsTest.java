/*
 * Drives the app under Robolectric through ProgramStart's text commands (tap, type, pick, back)
 * against the server obtained from AbsServer.get(). Each test checks what the screens show, what
 * the server reports and what the app stores. Every test starts from loggedInWithTwoContacts,
 * which seeds two customers on the server, enrols a new account through the screens, befriends and
 * pays for it on the server, and waits for MainActivity. Lists are read back as the text of the
 * server's lists command, members from the app's DBFlow tables, and sent messages from
 * NativeMessages.sent, which sentTo searches.
 */
package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static host.ProgramStart.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import absserver.AbsServer;
import app.database.BroadcastMessageListMemberRecord;
import app.database.BroadcastMessageListRecord;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import host.ProgramStart;
import nativelib.NativeMessages;

/** The broadcast-list jobs, each from the program's start: enrollment, login and two contacts. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own host; each
     * test also passes its own prefix, so the customers it creates have addresses of their own.
     */
    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void listsAreCreatedEditedAndDeletedWithTheRefusalsOfTheApp() throws Exception {
        String me = loggedInWithTwoContacts("bcast.lists");
        host.does("tap Messages", "tap fab_broadcast_message");
        assertTrue(host.shownFragment() instanceof BroadcastMessageListFragment);

        // No name: the screen refuses it. No member: the server refuses it (100) and the app says so.
        host.does("tap fab_add_item", "tap Save");
        assertShown("Invalid input");
        host.does("type edit_list_name Friends", "tap Save");
        // The refusal is shown in a dialog, which the next step closes with "tap OK" before the
        // members are picked.
        assertShown("The request contains invalid data.");
        host.does("tap OK", "tap Bob Builder", "tap Carol Singer", "tap Save");
        assertTrue(host.shownFragment() instanceof BroadcastMessageListFragment);
        assertShown("Friends");
        // The server's text must end with the list name, a colon and the members' emails in this
        // order; passing that text as the message shows it whenever the check fails.
        assertTrue(lists(me), lists(me).endsWith(" Friends: bcast.lists.bob@example.com bcast.lists.carol@example.com"));

        // Edit the members: Carol leaves the list.
        host.does("tap item_popup", "tap Edit", "tap Edit", "tap Carol Singer", "tap Save");
        assertShown("Members (1/2)");
        assertTrue(lists(me), lists(me).endsWith(" Friends: bcast.lists.bob@example.com"));
        // Only Bob's server id is left in the member table, and List.toString of one id gives "["
        // + id + "]", the expected string.
        assertEquals("[" + server.state.customerByEmail("bcast.lists.bob@example.com").id + "]", storedMembers().toString());

        host.does("back", "tap item_popup", "tap Delete");
        assertNull(ProgramStart.find("Friends"));
        // Nothing follows the last colon in the server's text once the list is gone, and both of
        // the app's tables, lists and members, are empty.
        assertTrue(lists(me), lists(me).endsWith(":"));
        assertTrue(storedMembers().isEmpty());
        assertTrue(SQLite.select().from(BroadcastMessageListRecord.class).queryList().isEmpty());
    }

    @Test
    public void aBroadcastTextAndFileGoToEachMember() throws Exception {
        String me = loggedInWithTwoContacts("bcast.send");
        // address gives the form that NativeMessages records as a message's remote party, which is
        // what sentTo compares against.
        String bob = address("bcast.send.bob@example.com"), carol = address("bcast.send.carol@example.com");
        host.does("tap Messages", "tap fab_broadcast_message", "tap fab_add_item", "type edit_list_name Team",
                "tap Bob Builder", "tap Carol Singer", "tap Save", "tap Team");
        assertTrue(host.shownFragment() instanceof BroadcastMessageFragment);

        host.does("type message_edit_text Hello team", "tap btn_send_message");
        // One text goes to each member, and each of those messages must have reached the state
        // "Delivered".
        assertEquals("Delivered", sentTo(bob, "Hello team", false).state);
        assertEquals("Delivered", sentTo(carol, "Hello team", false).state);
        assertShown("Hello team");
        host.does("back", "tap Team"); // the broadcast is kept in the app's own table
        assertShown("Hello team");

        // A file: picked, previewed, uploaded once for both, and a file message to each member.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "team.txt");
        // The file is written to the app's cache directory, and its absolute path is what the pick
        // step hands to the chooser.
        Files.write(picked.toPath(), "team notes".getBytes());
        host.does("tap btn_file_option", "tap Choose a file", "pick " + picked.getAbsolutePath());
        assertShown("team.txt");
        host.does("tap btn_send");
        // With (?s) the greedy leading .* spans lines, so this keeps the last line of the files
        // listing that is indented two spaces and names team.txt: "files\n  f7 team.txt from 12 to
        // [a, b]" becomes "f7 team.txt from 12 to [a, b]"; if no line matches, the whole listing
        // is kept.
        String file = server.command("files").replaceAll("(?s).*\n  (\\S+ team\\.txt [^\n]*).*", "$1");
        // The single upload must name this account as sender and both members, each matched by the
        // part of its address before the @.
        assertTrue(file, file.contains(" from " + me + " to [") && file.contains(bob.split("@")[0]) && file.contains(carol.split("@")[0]));
        sentTo(bob, null, true);
        sentTo(carol, null, true);
    }

    @Test
    public void theBroadcastButtonShowsOnlyWhenTheServerSaysSo() throws Exception {
        // The parameter is switched off before the account exists, and the finally block switches
        // it back on even when an assertion fails.
        server.command("parameter BroadcastMessageEnabled false");
        try {
            loggedInWithTwoContacts("bcast.off");
            host.does("tap Messages");
            assertNull(ProgramStart.find("fab_broadcast_message"));
            assertNotNull(ProgramStart.find("fab_new_conversation"));
        } finally {
            server.command("parameter BroadcastMessageEnabled true");
        }
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** A new account PREFIX.me (passcode 147258), contacts Bob Builder and Carol Singer, a paid licence, the login; its id. */
    private String loggedInWithTwoContacts(String prefix) throws Exception {
        String email = prefix + ".me@example.com";
        server.command("customer " + prefix + ".bob@example.com Bob Builder");
        server.command("customer " + prefix + ".carol@example.com Carol Singer");
        host.launch();
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        // The server's registration token for this email is typed as the verification code.
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next", "tap Next", "tap Next");
        host.digits("147258");
        host.digits("147258");
        // Friendships and the paid licence are set on the server after the passcode is entered and
        // before the last enrolment screens.
        server.command("befriend " + email + " " + prefix + ".bob@example.com");
        server.command("befriend " + email + " " + prefix + ".carol@example.com");
        server.command("paid " + email + " yes");
        host.does("tap OK", "tap Allow", "tap Next");
        // Up to 20 rounds of 250 ms, about five seconds, wait for MainActivity, typing the
        // passcode again whenever PasscodeActivity is on top; if the main screen never comes, the
        // assertion after the loop fails the test.
        for (int i = 0; i < 20 && !(host.top() instanceof MainActivity); i++) {
            if (host.top() instanceof PasscodeActivity) host.digits("147258");
            Thread.sleep(250);
            host.settle();
        }
        assertTrue(host.top() instanceof MainActivity);
        // The server's id for the account is returned, not its email; lists maps it back to the
        // email.
        return server.state.customerByEmail(email).id;
    }

    /** The member ids in the app's own broadcast-list table. */
    private static List<String> storedMembers() {
        List<String> ids = new ArrayList<>();
        // Member rows of every list are read, and each member id is turned into a string so it can
        // be compared with the server's ids.
        for (BroadcastMessageListMemberRecord r : SQLite.select().from(BroadcastMessageListMemberRecord.class).queryList()) {
            ids.add(r.getMemberId().toString());
        }
        return ids;
    }

    private String lists(String customerId) {
        return server.command("lists " + server.state.customer(customerId).email);
    }

    /** The last message of this customer to that address with this text (any text when null), file or not. */
    private static NativeMessages.Sent sentTo(String remote, String text, boolean file) {
        // All recorded messages are scanned and a later match replaces an earlier one; if nothing
        // matches, an AssertionError names the address and the text.
        NativeMessages.Sent found = null;
        for (NativeMessages.Sent m : NativeMessages.sent) {
            if (m.remote.equals(remote) && m.file == file && (text == null || text.equals(m.content))) found = m;
        }
        if (found == null) throw new AssertionError("not sent to " + remote + ": " + text);
        return found;
    }
}
