package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.acra.dialog.CrashReportDialog;
import org.acra.sender.SenderService;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import absserver.AbsReports;
import absserver.AbsServer;
import app.logging.LogManager;
import host.ProgramStart;
import push.PushService;

/** Push (job 4) and the bug report screen (job 50), from the program's start. */
@RunWith(RobolectricTestRunner.class)
// The push test leaves its app in the background, which the app's shared state (EventBus) keeps for a
// later test in this JVM: it runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushAndReportJobsTest {

    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Test
    public void aCrashOnTheMainThreadShowsTheCrashDialogAndItsReportIsKeptAndSent() throws Exception {
        logIn("crash.me@example.com");
        Application app = RuntimeEnvironment.getApplication();
        SecurityManager system = System.getSecurityManager();
        CountDownLatch processEnded = new CountDownLatch(1);
        // The crash reporter ends the app's process when its dialog is up; on this host that process
        // is the test's JVM, so the thread that ends it goes no further instead.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkPermission(Permission permission, Object context) { }
            @Override public void checkExit(int status) {
                processEnded.countDown();
                while (true) LockSupport.park();
            }
        });
        try {
            // What the runtime does with an exception that nothing on the main thread caught.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(),
                    new IllegalStateException("a fault in the app"));
            for (int i = 0; i < 60 && !processEnded.await(250, TimeUnit.MILLISECONDS); i++) host.settle();
        } finally {
            System.setSecurityManager(system);
        }
        host.settle();
        assertEquals(CrashReportDialog.class, host.top().getClass());
        assertEquals(1, app.getDir("ACRA-unapproved", 0).list().length);
        // The user sends it: the sender service takes the report, which is still there for it.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started so far
        }
        host.does("tap OK");
        assertEquals(SenderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, app.getDir("ACRA-unapproved", 0).list().length);
    }

    @Test
    public void theServerPushesAContactRequestAndACallToTheTokenTheAppSent() throws Exception {
        logIn("push.me@example.com");
        server.command("customer push.from@example.com Bob Builder");
        Application app = RuntimeEnvironment.getApplication();

        // At sign-in the app gave the server the token the push service gave this install.
        assertTrue(server.state.bindings.values().stream().anyMatch(b -> PushService.token().equals(b.pushToken)));

        // The user leaves the app (the system tells it its UI is hidden); a contact request arrives.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        host.does("server push push.me@example.com invitation_arrived push.from@example.com");
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        host.does("tap My info", "tap Notifications");
        assertShown("Bob Builder wants to add you as a contact.");

        // A call push wakes the SIP registration (the ongoing-call service) for the call to come in.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started so far
        }
        host.does("server push push.me@example.com call push.from@example.com");
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the call push restarts the registration", started);
        assertEquals("START", started.getAction());
    }

    @Test
    public void aRefreshedPushTokenGoesToTheServerAtTheNextSignInAndItsPushIsRead() throws Exception {
        logIn("push.renew@example.com");
        server.command("customer push.renew.from@example.com Bob Builder");
        String first = PushService.token();

        // The push service refreshes the install's token; the user leaves the app and comes back.
        host.does("server newtoken");
        assertNotEquals(first, PushService.token());
        host.does("home", "icon");
        host.digits("147258");
        assertTrue(host.top() instanceof MainActivity);
        // The sign-in on return gave the server the new token, and a push encrypted for it is read.
        assertTrue(server.state.bindings.values().stream().anyMatch(b -> PushService.token().equals(b.pushToken)));
        host.does("server push push.renew@example.com invitation_arrived push.renew.from@example.com",
                "tap My info", "tap Notifications");
        assertShown("Bob Builder wants to add you as a contact.");
    }

    @Test
    public void aBugReportWithSeverityAndAnAttachmentReachesTheServerAndTheLogsGo() throws Exception {
        // The administrator turns diagnostic logging on for the app (the Diagnostics settings show).
        server.command("parameter EnableLogging true");
        try {
            logIn("report.me@example.com");
        } finally {
            server.command("parameter EnableLogging false");
        }
        host.does("tap My info", "tap Diagnostics", "tap Diagnostic logging", "tap Report a bug");
        assertTrue(host.top() instanceof BugReportActivity);
        // A log file the app wrote before the report.
        File log = new File(LogManager.logDirectory, "log_2026-01-01_0000.txt");
        Files.write(log.toPath(), "a line of the log before the report".getBytes(StandardCharsets.UTF_8));

        host.does("type et_subject The call drops", "type et_description It drops after a minute.",
                "tap sw_advanced", "tap layout_severity");
        pick("Critical");
        host.does("tap Attach file");
        if (shadowOf(host.top()).getLastRequestedPermission() != null) host.does("tap Allow");
        // The user picks a picture in the gallery.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Activity report = host.top();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.settle();
        host.does("tap Send");

        AbsReports.Report sent = server.reports.received.get(server.reports.received.size() - 1);
        assertEquals("report.me@example.com", sent.fields.get("Email"));
        assertEquals("The call drops", sent.fields.get("ShortDescription"));
        assertEquals("CRITICAL", sent.fields.get("Severity"));
        assertArrayEquals(new byte[]{1, 2, 3}, sent.files.get("shot.png"));
        String marker = "a line of the log before the report";
        assertTrue(new String(sent.files.get("Crypttalk_log.html"), StandardCharsets.UTF_8).contains(marker));
        assertFalse("the local logs go", log.exists());
        assertFalse(host.top() instanceof BugReportActivity);
    }

    /** A tap on a row of the list in the dialog on top. */
    private void pick(String text) throws Exception {
        View row = ProgramStart.find(text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    /** Creates an account and logs in. */
    private void logIn(String email) throws Exception {
        host.launch();
        host.does("tap Create account", "type edit_email " + email, "type edit_confirm_email " + email, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        host.does("type edit_verification_code " + server.registrationTokenFor(email), "tap Next", "tap Next", "tap Next");
        host.digits("147258");
        host.digits("147258");
        host.does("tap OK", "tap Allow", "tap Next");
        if (!(host.top() instanceof MainActivity)) {
            host.does("tap Sign in");
            host.digits("147258");
        }
        assertTrue(host.top() instanceof MainActivity);
    }
}
