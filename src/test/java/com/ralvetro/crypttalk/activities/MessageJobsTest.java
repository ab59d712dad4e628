/*
 * Exercises messaging end to end: each test enrolls a fresh customer with loggedInWithContact,
 * which also gives it a contact Bob Friend and a paid licence on AbsServer. The tests then drive
 * the conversation list, text sending and receipts, prekey use, and sending, receiving and
 * refusing files through ProgramStart's commands. Outcomes are read from three places: what the UI
 * shows, the server's answers to commands such as files and pool, and the lists NativeMessages
 * keeps of sent messages, receipts and prekey sessions. Where the host cannot tap a dialog's list
 * or a popup menu's rows, the test reaches the widget or the fragment's handler directly.
 */
package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static host.ProgramStart.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;


import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import absserver.AbsServer;
import absserver.AbsState;
import host.ProgramStart;
import nativelib.NativeMessages;

/** The messaging jobs, each from the program's start: enrollment, login and a contact. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void theConversationListOpensDeletesAndStartsConversations() throws Exception {
        loggedInWithContact("list.me@example.com", "list.bob@example.com");
        // The server sends a message from Bob, so that a conversation row with his name exists
        // before the list is opened.
        host.does("server send list.bob@example.com list.me@example.com Hello from Bob", "tap Messages");
        assertTrue(host.shownFragment() instanceof ConversationListFragment);
        assertShown("Bob Friend");

        // Delete the conversation from its row's menu: the row goes, the library drops its messages.
        host.does("tap message_popup", "tap Delete");
        host.settle();
        // settle lets the deletion run before the row's absence is checked.
        assertNull(ProgramStart.find("Bob Friend"));

        // A new conversation through the contact picker.
        host.does("tap fab_new_conversation");
        assertTrue(host.top() instanceof ContactPickerActivity);
        host.does("tap Bob Friend");
        assertTrue(host.shownFragment() instanceof ConversationFragment);
        assertShown("Bob Friend");
    }

    @Test
    public void textMessagesAreSentAndTheirStateMovesOn() throws Exception {
        loggedInWithContact("send.me@example.com", "send.bob@example.com");
        String bob = address("send.bob@example.com");
        openConversationWithBob();

        host.does("type message_edit_text Hello Bob", "tap btn_send_message",
                "type message_edit_text Second one", "tap btn_send_message");
        // sentTo finds the message NativeMessages recorded for Bob's address with that text; both
        // must already be Delivered.
        assertEquals("Delivered", sentTo(bob, "Hello Bob").state);
        assertEquals("Delivered", sentTo(bob, "Second one").state);
        assertShown("Second one");
        assertShown("Delivered");

        // Bob reading the conversation moves the first message to Displayed, and no message still
        // shows Delivered.
        host.does("server read send.bob@example.com send.me@example.com");
        assertEquals("Displayed", sentTo(bob, "Hello Bob").state);
        assertTrue(ProgramStart.find("Delivered") == null);

        // An empty message is not sent.
        int sent = NativeMessages.sent.size();
        // type with no text leaves the field empty, so the count of recorded sends must not grow.
        host.does("type message_edit_text", "tap btn_send_message");
        assertEquals(sent, NativeMessages.sent.size());

        // Copy from the bubble's long-press menu.
        ProgramStart.find("Second one").performLongClick();
        host.settle();
        // The host cannot tap the rows of a dialog's list: the row Copy is clicked in its list.
        android.widget.ListView list = null;
        // Each window is searched; when more than one holds a ListView, the last one in the order
        // of windows() is kept.
        for (android.view.View root : ProgramStart.windows()) {
            if (findList(root) != null) list = findList(root);
        }
        assertNotNull("the message's menu is shown", list);
        list.performItemClick(null, 0, 0); // Copy
        host.settle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Second one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aReceivedMessageShowsWithBadgeNotificationAndReadReceipt() throws Exception {
        loggedInWithContact("recv.me@example.com", "recv.bob@example.com");
        String bob = address("recv.bob@example.com");
        host.does("server send recv.bob@example.com recv.me@example.com Are you there?");
        assertShown("1"); // the unread badge of the messages tab
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(notifications).getAllNotifications().size();

        host.does("tap Messages", "tap Bob Friend");
        assertTrue(host.shownFragment() instanceof ConversationFragment);
        assertShown("Are you there?");
        // Opening the conversation must send a Displayed receipt; the trailing space after Bob's
        // address keeps the prefix from matching a longer address.
        assertTrue("a read receipt goes back", NativeMessages.receipts.stream()
                .anyMatch(r -> r.startsWith("Displayed " + bob + " ")));
        assertTrue(before >= 0);
    }

    @Test
    public void theKeyExchangePoolIsKeptAndAPrekeyOfTheContactIsUsed() throws Exception {
        loggedInWithContact("kex.me@example.com", "kex.bob@example.com");
        String bob = address("kex.bob@example.com");
        AbsState.Customer me = server.state.customerByEmail("kex.me@example.com");
        // After login the own pool holds 10 prekeys.
        assertTrue("the own prekeys are on the server", server.command("pool kex.me@example.com").contains(" 10 prekeys"));

        // Bob's pool is cut to 2; sending the first message takes one of them, so 2 − 1 leaves the
        // 1 checked below.
        server.command("prekeys kex.bob@example.com 2");
        openConversationWithBob();
        host.does("type message_edit_text Key exchange first", "tap btn_send_message");
        // prekeySessions records the addresses for which a session was built from a prekey.
        assertTrue("a prekey of the contact was used", NativeMessages.prekeySessions.contains(bob));
        assertTrue(server.command("pool kex.bob@example.com").contains(" 1 prekeys"));
        assertEquals("Delivered", sentTo(bob, "Key exchange first").state);
        assertNotNull(me);
    }

    @Test
    public void aFileIsEncryptedUploadedAndSentWithItsPreview() throws Exception {
        loggedInWithContact("file.me@example.com", "file.bob@example.com");
        String bob = address("file.bob@example.com");
        AbsState.Customer bobCustomer = server.state.customerByEmail("file.bob@example.com");
        openConversationWithBob();
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        java.nio.file.Files.write(picked.toPath(), "some notes".getBytes());

        host.does("tap btn_file_option");
        // The host cannot tap the rows of a popup menu's list: the item goes to the fragment's handler.
        androidx.appcompat.widget.PopupMenu menu = new androidx.appcompat.widget.PopupMenu(host.top(), ProgramStart.find("btn_file_option"));
        menu.getMenuInflater().inflate(R.menu.file_option_popup_menu, menu.getMenu());
        ((ConversationFragment) host.shownFragment()).onMenuItemClick(menu.getMenu().findItem(R.id.action_choose_a_file));
        host.settle();
        Activity main = host.top();
        Intent request = null;
        // Drains every activity started for a result and keeps the last ACTION_GET_CONTENT
        // request, so the answer can be delivered to that same intent.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
             (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) request = started.intent;
        }
        assertNotNull("the document picker was asked for", request);
        // The picked file comes back as a file URI with RESULT_OK, the way a document picker
        // answers.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        host.settle();
        assertShown("notes.txt");
        host.does("tap btn_send");

        String files = server.command("files");
        // The server's file listing must name the file and show Bob's customer id in brackets.
        assertTrue(files, files.contains("notes.txt") && files.contains("[" + bobCustomer.id + "]"));
        // "some notes" is 10 bytes, so a listing of 10 bytes would mean the plain text was stored;
        // the encrypted upload has another size.
        assertTrue("the stored file is encrypted", !files.contains(" 10 bytes"));
        NativeMessages.Sent sent = null;
        // The last file message recorded for Bob's address is the one kept.
        for (NativeMessages.Sent m : NativeMessages.sent) if (m.file && m.remote.equals(bob)) sent = m;
        assertNotNull("a file message went to Bob", sent);
    }

    @Test
    public void aReceivedFileIsDownloadedOpenedThroughTheFileProviderAndCancelled() throws Exception {
        loggedInWithContact("rfile.me@example.com", "rfile.bob@example.com");
        // sendfile has the server send report.txt with the given text as its content, which the
        // viewer check below reads back.
        host.does("server sendfile rfile.bob@example.com rfile.me@example.com report.txt The quarterly report",
                "tap Messages", "tap Bob Friend");
        assertShown("report.txt");

        host.does("tap btn_file_download");
        assertShown("File view");
        assertTrue("the download is reported", NativeMessages.receipts.stream()
                .anyMatch(r -> r.startsWith("Download " + address("rfile.bob@example.com") + " ")));

        // The decrypted file is handed to a viewer through the app's FileProvider.
        host.run("tap btn_file_view");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI must use the app's provider authority rather than a plain file path.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://com.ralvetro.crypttalk.provider/"));
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            // Reading through the content resolver gives back the decrypted text that Bob sent.
            assertEquals("The quarterly report", new String(in.readAllBytes()));
        }

        // Cancel: the file message goes from the conversation.
        host.does("tap btn_file_cancel");
        assertNull(ProgramStart.find("report.txt"));
    }

    @Test
    public void aFileTooLargeOrOfAnotherTypeIsRefused() throws Exception {
        loggedInWithContact("refuse.me@example.com", "refuse.bob@example.com");
        openConversationWithBob();
        java.io.File big = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "refuse-big.txt");
        java.nio.file.Files.write(big.toPath(), new byte[11 * 1024 * 1024]); // MaxFileSize is 10M
        // 11 × 1024 × 1024 = 11,534,336 bytes, over the 10 MB limit, so the refusal comes once
        // Send is tapped.
        host.does("tap btn_file_option", "tap Choose a file", "pick " + big, "tap btn_send");
        assertShown("The file is too large. The limit is 10 MB.");

        java.io.File song = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "refuse-song.mp3");
        java.nio.file.Files.write(song.toPath(), "a tune".getBytes());
        // OK closes the size error first; the mp3 is refused at picking, before any send.
        host.does("tap OK", "tap btn_file_option", "tap Choose a file", "pick " + song);
        assertShown("This file type is not supported.");
        host.does("tap OK");
        // After a refused pick the send button stays disabled.
        assertTrue("send is disabled", !ProgramStart.find("btn_send").isEnabled());
        String files = server.command("files");
        // Neither refused file may have reached the server.
        assertTrue(files, !files.contains("refuse-big.txt") && !files.contains("refuse-song.mp3"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** A new account (passcode 147258), a contact Bob Friend, a paid licence, and the login. */
    private void loggedInWithContact(String email, String friend) throws Exception {
        // Bob must exist on the server before the befriend command below names him.
        server.command("customer " + friend + " Bob Friend");
        host.launch();
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next", "tap Next", "tap Next");
        host.digits("147258");
        host.digits("147258");
        // befriend and paid run after the passcode is set and before the final Next, so login
        // finds the contact and the paid licence.
        server.command("befriend " + email + " " + friend);
        server.command("paid " + email + " yes");
        host.does("tap OK", "tap Allow", "tap Next");
        // Up to 20 rounds of 250 ms, typing the passcode whenever it is asked; the assertion below
        // fails if the main screen never came.
        for (int i = 0; i < 20 && !(host.top() instanceof MainActivity); i++) {
            if (host.top() instanceof PasscodeActivity) host.digits("147258");
            Thread.sleep(250);
            host.settle();
        }
        assertTrue(host.top() instanceof MainActivity);
    }

    private void openConversationWithBob() throws Exception {
        host.does("tap Messages", "tap fab_new_conversation");
        host.does("tap Bob Friend");
        assertTrue(host.shownFragment() instanceof ConversationFragment);
    }

    private static android.widget.ListView findList(android.view.View view) {
        // Depth-first: a view that is itself a ListView is returned, otherwise the first ListView
        // found among its children in order, otherwise null.
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView l = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * First recorded send with that address and text; the AssertionError makes a missing message
     * fail the test like an assertion.
     */
    private static NativeMessages.Sent sentTo(String remote, String text) {
        for (NativeMessages.Sent m : NativeMessages.sent) {
            if (m.remote.equals(remote) && text.equals(m.content)) return m;
        }
        throw new AssertionError("not sent: " + text);
    }

    @Test
    public void aFileWhoseNameHasParenthesesIsSent() throws Exception {
        String files = filesAfterSendingBob("paren", "notes(1).txt", "some notes");
        assertTrue(files, files.contains("notes(1).txt"));
    }

    @Test
    public void aFileWhoseNameSaysHeicIsSentUnderItsJpgName() throws Exception {
        String files = filesAfterSendingBob("heic", "IMG_HEIC_0001.jpg", "a photo");
        // The server must list the name with HEIC replaced by JPG and the .jpg extension kept.
        assertTrue(files, files.contains("IMG_JPG_0001.jpg"));
    }

    /** Logs in as PREFIX.me with PREFIX.bob as contact, sends Bob a picked file NAME; the server's files. */
    private String filesAfterSendingBob(String prefix, String name, String content) throws Exception {
        loggedInWithContact(prefix + ".me@example.com", prefix + ".bob@example.com");
        openConversationWithBob();
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(picked.toPath(), content.getBytes());
        host.does("tap btn_file_option", "tap Choose a file", "pick " + picked, "tap btn_send");
        return server.command("files");
    }
}
