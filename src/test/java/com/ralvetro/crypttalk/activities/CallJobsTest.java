/*
 * Robolectric tests of the call features: the app is driven through ProgramStart commands, and the
 * other parties through AbsServer commands, given as "server ..." steps. Each test checks which
 * fragment the call screen shows, the device's audio, power and notification state, and whether
 * the server still holds a call. Every test starts from signedInWithContact. does runs each
 * command and lets the host settle, callScreen reads the tagged sub-fragment inside the call
 * frame, and closed advances the main looper past the delay after which the call screen closes.
 * Before each test every media source is given a one-second length; after it, EventBus's default
 * instance is cleared.
 */
package com.ralvetro.crypttalk.activities;

import static host.ProgramStart.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;
import com.ralvetro.crypttalk.fragments.calls.MultipleCallFragment;
import com.ralvetro.crypttalk.fragments.calls.PrepareCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;
import com.ralvetro.crypttalk.services.OngoingCallService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import absserver.AbsServer;
import host.ProgramStart;

/**
 * The call jobs, each from the program's start: a new account with a contact, signed in on the
 * main screen; the contact (the other party) acts through the server stand-in's commands.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh ProgramStart, while
     * the server comes from AbsServer.get() and each test uses addresses of its own.
     */
    private final ProgramStart host = new ProgramStart();
    private final AbsServer server = AbsServer.get();

    @Before
    public void ringtones() {
        // The device plays its ringing and call tones: every sound the app asks for lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Run with -Dlogcat=true to have Robolectric's log written to standard output.
        if (Boolean.getBoolean("logcat")) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void anotherDevice() throws Exception {
        // Each test is a device of its own: the app of the test before hears no more events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void anUnpaidCustomerIsRefusedACallWithTheAppsMessage() throws Exception {
        // The account is created without a paid licence, which is the only difference from the
        // paid call test below.
        signedInWithContact("unpaid.caller@example.com", "unpaid.callee@example.com", false);
        does("tap contact_popup");
        choose("Call");
        assertShown("Your subscription has expired.");
        // The refusal is shown and the call screen never opens.
        assertFalse(host.top() instanceof CallActivity);
    }

    @Test
    public void aPaidCustomerCallsAContactThroughToEncryptedAndEndsIt() throws Exception {
        signedInWithContact("paid.caller@example.com", "paid.callee@example.com", true);
        does("tap contact_popup");
        choose("Call");
        // The outgoing call shows PrepareCallFragment until the server answers on the callee's
        // behalf.
        assertEquals(PrepareCallFragment.class, callScreen());
        does("server answer paid.callee@example.com");
        assertEquals(EncryptedCallFragment.class, callScreen());
        // btn_decline_call also ends a call that is under way, and closed waits for the screen to
        // go.
        does("tap btn_decline_call");
        closed();
        does("tap Calls");
        // The ended call is listed in the call history under the contact's name.
        assertShown("Bob Builder");
    }

    @Test
    public void inACallTheMicrophoneMutesTheSpeakerTurnsOnAndTheCallEnds() throws Exception {
        signedInWithContact("controls.caller@example.com", "controls.callee@example.com", true);
        does("tap contact_popup");
        choose("Call");
        does("server answer controls.callee@example.com");
        assertEquals(EncryptedCallFragment.class, callScreen());
        // Robolectric's AudioManager keeps the microphone and speaker state the app sets, so each
        // tap can be checked on it.
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        does("tap btn_mute");
        assertTrue(audio.isMicrophoneMute());
        does("tap btn_mute");
        assertFalse(audio.isMicrophoneMute());
        does("tap btn_speaker");
        assertTrue(audio.isSpeakerphoneOn());
        does("tap btn_decline_call");
        closed();
    }

    @Test
    public void aContactCallsInAndTheCallIsAccepted() throws Exception {
        // Here the account is the callee and the contact is the caller; "server call" takes the
        // caller first and the callee second.
        signedInWithContact("accept.callee@example.com", "accept.caller@example.com", false);
        does("server call accept.caller@example.com accept.callee@example.com");
        assertEquals(ReceiveIncomingCallFragment.class, callScreen());
        does("tap btn_accept_call");
        assertEquals(EncryptedCallFragment.class, callScreen());
        does("server hangup accept.caller@example.com");
        closed();
    }

    @Test
    public void aDeclinedCallAndAnUnansweredOneLandInTheHistory() throws Exception {
        signedInWithContact("decline.callee@example.com", "decline.caller@example.com", false);
        does("server call decline.caller@example.com decline.callee@example.com");
        does("tap btn_decline_call");
        closed();
        // The second call is hung up by the caller before it is answered, so it lands in the
        // history as missed, while the first, declined, does not.
        does("server call decline.caller@example.com decline.callee@example.com");
        does("server hangup decline.caller@example.com");
        closed();
        does("tap Calls");
        assertShown("Bob Builder");
        assertShown("Missed call");
    }

    @Test
    public void aCallMissedWhileSignedOutComesFromTheServerIntoTheMissedCalls() throws Exception {
        // The call command is passed as a step to run before sign-in, so the call rings and ends
        // before the app is signed in, and the history must get it from the server.
        signedInWithContact("offline.callee@example.com", "offline.caller@example.com", false,
                "server call offline.caller@example.com offline.callee@example.com");
        does("tap Calls", "menu Missed call");
        assertShown("Bob Builder");
    }

    @Test
    public void theHistoryFiltersMissedCallsShowsDetailsDeletesAGroupAndIsCleared() throws Exception {
        signedInWithContact("history.callee@example.com", "history.caller@example.com", false);
        // The first call is hung up unanswered (missed) and the second is declined (rejected),
        // giving one entry of each kind.
        does("server call history.caller@example.com history.callee@example.com", "server hangup history.caller@example.com");
        closed();
        does("server call history.caller@example.com history.callee@example.com", "tap btn_decline_call");
        closed();
        does("tap Calls", "menu Missed call");
        assertShown("Missed call");
        // With the missed-call filter on, the rejected call is not listed.
        assertNull(ProgramStart.find("Rejected call"));
        does("menu Missed call", "tap call_history_popup", "tap Details");
        // The details count as shown only if a CallDetailFragment in MainActivity's fragment
        // manager is resumed, not merely added.
        assertTrue(((MainActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CallDetailFragment && f.isResumed()));
        assertShown("Rejected call");
        does("back", "tap call_history_popup", "tap Delete", "tap OK");
        assertNull(ProgramStart.find("Rejected call"));
        assertShown("Missed call");
        // Clearing, confirmed with OK, removes the remaining missed call from the history.
        does("menu Clear", "tap OK");
        assertNull(ProgramStart.find("Missed call"));
    }

    @Test
    public void aSecondCallerIsHeldAndAcceptedAndTheActiveCallIsHeldAndResumed() throws Exception {
        // Carol is created and befriended among the steps run before sign-in, so she is a known
        // contact when she calls.
        signedInWithContact("hold.me@example.com", "hold.bob@example.com", true,
                "server customer hold.carol@example.com Carol Singer", "server befriend hold.me@example.com hold.carol@example.com");
        does("server call hold.bob@example.com hold.me@example.com", "tap btn_accept_call");
        // Accepting the second call with hold-and-accept puts Bob's call on hold and brings up the
        // screen for several calls.
        does("server call hold.carol@example.com hold.me@example.com", "tap btn_hold_and_accept_call");
        assertEquals(MultipleCallFragment.class, callScreen());
        assertShown("ON HOLD");
        // btn_paused toggles: the first tap shows "Paused" and the second removes it.
        does("tap btn_paused");
        assertShown("Paused");
        does("tap btn_paused");
        assertNull(ProgramStart.find("Paused"));
        does("server hangup hold.carol@example.com", "server hangup hold.bob@example.com");
        closed();
    }

    @Test
    public void anUnknownCallerIsRefused() throws Exception {
        // The stranger exists on the server but is never befriended by the account.
        signedInWithContact("unknown.callee@example.com", "unknown.friend@example.com", false,
                "server customer unknown.stranger@example.com Sam Stranger");
        does("server call unknown.stranger@example.com unknown.callee@example.com");
        assertFalse(host.top() instanceof CallActivity);
        // The server holds no call for the stranger, so the app turned it down without opening the
        // call screen.
        assertTrue(server.command("hangup unknown.stranger@example.com").contains("no call"));
    }

    @Test
    public void aSecondContactPickedInACallIsMergedIntoAConferenceThatOneLeaves() throws Exception {
        signedInWithContact("conf.me@example.com", "conf.bob@example.com", true,
                "server customer conf.carol@example.com Carol Singer", "server befriend conf.me@example.com conf.carol@example.com");
        does("tap contact_popup");
        choose("Call");
        // btn_new_call during an answered call opens the contact picker for a second outgoing
        // call.
        does("server answer conf.bob@example.com", "tap btn_new_call");
        assertTrue(host.top() instanceof ContactPickerActivity);
        does("tap Carol Singer", "server answer conf.carol@example.com");
        assertEquals(MultipleCallFragment.class, callScreen());
        // Merging the two answered calls turns the multiple-call screen into the conference
        // screen.
        does("tap btn_merge");
        assertEquals(ConferenceCallFragment.class, callScreen());
        does("tap btn_show_participants");
        assertShown("Bob Builder");
        assertShown("Carol Singer");
        // When Carol hangs up, one party is left and the screen goes back to a single encrypted
        // call.
        does("tap btn_show_conference", "server hangup conf.carol@example.com");
        assertEquals(EncryptedCallFragment.class, callScreen());
        does("tap btn_decline_call");
        closed();
    }

    @Test
    public void aConferenceEndedWithItsOwnButtonEndsBothCallsIntoTheHistory() throws Exception {
        signedInWithContact("conf2.me@example.com", "conf2.bob@example.com", true,
                "server customer conf2.carol@example.com Carol Singer", "server befriend conf2.me@example.com conf2.carol@example.com");
        does("tap contact_popup");
        choose("Call");
        does("server answer conf2.bob@example.com", "tap btn_new_call", "tap Carol Singer",
                "server answer conf2.carol@example.com", "tap btn_merge");
        assertEquals(ConferenceCallFragment.class, callScreen());
        does("tap btn_decline_call");
        closed();
        // Ending the conference ended both calls, so the server has no call left for either
        // contact.
        assertTrue(server.command("hangup conf2.bob@example.com").contains("no call"));
        assertTrue(server.command("hangup conf2.carol@example.com").contains("no call"));
        does("tap Calls");
        assertShown("Bob Builder");
        assertShown("Carol Singer");
    }

    @Test
    public void nearTheEarDuringACallTheScreenTurnsOffAndAwayItTurnsOn() throws Exception {
        signedInWithContact("prox.caller@example.com", "prox.callee@example.com", true);
        does("tap contact_popup");
        choose("Call");
        does("server answer prox.callee@example.com", "proximity near");
        // getLatestWakeLock returns the last wake lock the app created, which is held while the
        // sensor reads near and released when it reads far.
        PowerManager.WakeLock screenOff = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOff.isHeld());
        does("proximity far");
        assertFalse(screenOff.isHeld());
    }

    @Test
    public void theHeadsetButtonAnswersACallAndEndsIt() throws Exception {
        signedInWithContact("hook.callee@example.com", "hook.caller@example.com", false);
        // With no call in progress, the headset button leaves the main screen as it is.
        does("headset button");
        assertTrue(host.top() instanceof MainActivity);
        does("server call hook.caller@example.com hook.callee@example.com", "headset button");
        assertEquals(EncryptedCallFragment.class, callScreen());
        // With the call answered, a second press ends it, and the server keeps no call for the
        // caller.
        does("headset button");
        closed();
        assertTrue(server.command("hangup hook.caller@example.com").contains("no call"));
    }

    @Test
    public void withoutConferenceASecondCallerIsRefusedDuringACall() throws Exception {
        signedInWithContact("noconf.me@example.com", "noconf.bob@example.com", false,
                "server customer noconf.carol@example.com Carol Singer", "server befriend noconf.me@example.com noconf.carol@example.com");
        does("server call noconf.bob@example.com noconf.me@example.com", "tap btn_accept_call");
        // Without a paid licence the second caller is turned down: the screen stays on the active
        // call and the server keeps no call for Carol.
        does("server call noconf.carol@example.com noconf.me@example.com");
        assertEquals(EncryptedCallFragment.class, callScreen());
        assertTrue(server.command("hangup noconf.carol@example.com").contains("no call"));
    }

    @Test
    public void theOngoingServiceTellsOfACallInProgress() throws Exception {
        signedInWithContact("ongoing.caller@example.com", "ongoing.callee@example.com", true);
        // As the system does: the service the app started at its SIP registration runs.
        Application app = RuntimeEnvironment.getApplication();
        // Started services are queued in the shadow application; the loop takes them one by one
        // until it reaches the intent for OngoingCallService, and if none is found, start is null
        // and the next line fails.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !start.getComponent().getClassName().equals(OngoingCallService.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals("START", start.getAction());
        // The service is built from the intent the app sent and given onStartCommand with flags 0
        // and start id 1, as the system would.
        OngoingCallService service = Robolectric.buildService(OngoingCallService.class, start).create().startCommand(0, 1).get();
        // The notification field shows the idle text before the call, the call text while it is
        // answered, and the idle text again once it has ended.
        assertEquals("CryptTalk is running in the background.", text(service.notification));
        does("tap contact_popup");
        choose("Call");
        does("server answer ongoing.callee@example.com");
        assertEquals("CryptTalk call in progress", text(service.notification));
        does("tap btn_decline_call");
        closed();
        assertEquals("CryptTalk is running in the background.", text(service.notification));
    }

    @Test
    public void aCallRingingInTheBackgroundIsDeclinedFromItsNotification() throws Exception {
        signedInWithContact("notified.callee@example.com", "notified.caller@example.com", false);
        // In the background the app is woken by the server's push for the call, as the SIP server has it sent.
        does("home", "server push notified.callee@example.com call notified.caller@example.com",
                "server call notified.caller@example.com notified.callee@example.com");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The ringing notification is the one whose title is the caller's name; get() fails the
        // test if there is none.
        Notification ringing = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Bob Builder".equals(text(n, Notification.EXTRA_TITLE))).findFirst().get();
        for (Notification.Action action : ringing.actions) {
            // Sending the Decline action's PendingIntent is what a tap on that button would do.
            if (action.title.toString().equals("Decline")) action.actionIntent.send();
        }
        host.settle();
        assertTrue(server.command("hangup notified.caller@example.com").contains("no call"));
        // Declining also removes the ringing notification.
        assertFalse(shadowOf(notifications).getAllNotifications().contains(ringing));
    }

    @Test
    public void aCallRingingInTheBackgroundIsAnsweredFromItsNotificationAfterThePasscode() throws Exception {
        signedInWithContact("answered.callee@example.com", "answered.caller@example.com", false);
        does("home", "server push answered.callee@example.com call answered.caller@example.com",
                "server call answered.caller@example.com answered.callee@example.com", "notification Answer");
        // Accepting asks for the passcode first; the screen that took it goes, and the call is accepted.
        digits("147258");
        assertEquals(EncryptedCallFragment.class, callScreen());
        does("server hangup answered.caller@example.com");
        closed();
    }

    private static String text(Notification notification) {
        return text(notification, Notification.EXTRA_TEXT);
    }

    private static String text(Notification notification, String extra) {
        CharSequence text = notification.extras.getCharSequence(extra);
        // Extras without this key give null rather than an exception.
        return text == null ? null : text.toString();
    }

    /**
     * A new account (passcode 147258) whose contact is Bob Builder, signed in on the main screen;
     * the commands given run just before it signs in.
     */
    private void signedInWithContact(String me, String contact, boolean paid, String... beforeSignIn) throws Exception {
        host.launch();
        does("tap Create account", "type edit_email " + me, "type edit_confirm_email " + me, "tap Next",
                "type edit_first_name Ada", "type edit_last_name Lovelace", "tap Next");
        // The server's registration token for this email is typed as the verification code.
        does("type edit_verification_code " + server.registrationTokenFor(me), "tap Next");
        // The contact, the friendship and the licence are set on the server after verification and
        // before the passcode is chosen.
        server.command("customer " + contact + " Bob Builder");
        server.command("befriend " + me + " " + contact);
        if (paid) server.command("paid " + me + " yes");
        does("tap Next", "tap Next");
        digits("147258");
        digits("147258");
        does("tap OK", "tap Allow");
        // The extra steps run after the permission is granted and before the final Next that signs
        // in, so a call given here happens before sign-in.
        does(beforeSignIn);
        does("tap Next");
        // If a sign-in screen comes up instead of the main screen, it is tapped; if the main
        // screen still has not come, the passcode is typed once more.
        if (!(host.top() instanceof MainActivity) && ProgramStart.find("Sign in") != null) does("tap Sign in");
        if (!(host.top() instanceof MainActivity)) digits("147258");
        assertTrue(host.top() instanceof MainActivity);
    }

    /** The part of the call screen on show: calling, incoming, encrypting, encrypted, ... */
    private Class<?> callScreen() {
        assertTrue(host.top() instanceof CallActivity);
        // The call activity holds a frame tagged "Call_Frame", whose child fragment manager holds
        // the shown part under "Tag_Sub_Call_Fragment"; null means nothing is shown there.
        Fragment frame = ((CallActivity) host.top()).getSupportFragmentManager().findFragmentByTag("Call_Frame");
        Fragment shown = frame.getChildFragmentManager().findFragmentByTag("Tag_Sub_Call_Fragment");
        return shown == null ? null : shown.getClass();
    }

    /** The call screen closes 1.5 s after the last call ends. */
    private void closed() throws Exception {
        // Two seconds on the main looper passes the 1.5 s delay, and settling lets the closing
        // finish before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.settle();
        assertFalse(host.top() instanceof CallActivity);
    }

    /** A tap on an item of the list in a popup menu. */
    private void choose(String text) throws Exception {
        View item = ProgramStart.find(text);
        assertNotNull(text, item);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    private void digits(String passcode) throws Exception {
        // Each digit is tapped as the button labelled with it, e.g. "147258" becomes six taps from
        // "tap 1" to "tap 8".
        for (char digit : passcode.toCharArray()) does("tap " + digit);
    }

    private void does(String... commands) throws Exception {
        for (String command : commands) {
            host.run(command);
            host.settle();
            // Run with -Dcalljobs.screens=true to print each command followed by the screen it
            // left.
            if (Boolean.getBoolean("calljobs.screens")) {
                System.out.println("> " + command);
                host.run("screen");
            }
        }
    }

    @Test
    public void aCallPlacedAfterTheMicrophoneWasTakenBackAsksForItAndGoesThrough() throws Exception {
        signedInWithContact("asked.caller@example.com", "asked.callee@example.com", true);
        // The user took the microphone back from the app in the system's settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        does("tap contact_popup");
        choose("Call");
        does("tap Allow");
        // The call went out: it rings on the contact's phone, who answers it.
        assertTrue(server.command("answer asked.callee@example.com").endsWith("answered"));
        host.settle();
        assertEquals(EncryptedCallFragment.class, callScreen());
        does("tap btn_decline_call");
        closed();
    }
}
