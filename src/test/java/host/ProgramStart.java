package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.AnimationHandler;
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import absserver.AbsServer;
import absserver.AbsState;

/**
 * Starts the program in Robolectric, its host: Robolectric creates the Application from the
 * manifest (its onCreate runs), this starts the launcher activity with the launcher intent, runs
 * the main looper and, as the system would, starts each activity the app asks for. It prints the
 * activity on screen with its visible texts and saves a screenshot as target/screen.png.
 * Run: mvn -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dinput=FILE it then takes a user's input from FILE, one command a line (# starts a comment):
 * tap TEXT, press TEXT (a long press), type ID TEXT, enter (the keyboard's action key), scroll TEXT,
 * back, home, icon (the app's icon tapped again), pick FILE (in the system's file picker), menu TEXT,
 * open URL (a tap on a link in a mail), screen, wait N, network off|on, gsm call|end,
 * audio taken|back (another app takes the audio focus, gives it back), notification TEXT (a tap in the shade),
 * headset button (a press of the headset's call button), proximity near|far (the phone at the ear, or away),
 * server ... (handed to the server stand-in); {code EMAIL}, {token EMAIL} and {link EMAIL} in a
 * line stand for what the last mail to EMAIL carries, {invitation EMAIL} for that customer's
 * current invitation code.
 * After each command the app runs until it is idle and its background work has ended.
 * -Dlogcat=true prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /** The activities the app has started and not finished, the one on screen last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activity that asked for each one's result, and its request code. */
    private final Map<ActivityController<? extends Activity>, Object[]> requests = new HashMap<>();
    private int screens;
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("logcat")) ShadowLog.stream = System.out;
        AbsServer.get();
        String input = System.getProperty("input");
        if (input == null) {
            Activity activity = startLauncher();
            printScreen(activity, new File("target/screen.png"));
            return;
        }
        launch();
        try (BufferedReader lines = Files.newBufferedReader(Paths.get(input))) {
            for (String line; (line = lines.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    run(fromMail(line));
                } catch (IllegalArgumentException e) {
                    System.out.println("! " + e.getMessage());
                    printScreen(top(), new File("target/screen-" + (++screens) + ".png"));
                }
                settle();
            }
        }
    }

    /**
     * What a user reads in a mail and types: {code EMAIL} is the activation code, {token EMAIL}
     * the registration token, {link EMAIL} the link of the last mail to EMAIL in the server
     * stand-in's outbox; {invitation EMAIL} is that customer's current invitation code, as the
     * other customer reads it from its own screen.
     */
    public static String fromMail(String line) {
        Matcher m = Pattern.compile("\\{(code|token|link|invitation) ([^}]+)}").matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = m.group(1).equals("code") ? AbsServer.get().activationCodeFor(m.group(2))
                    : m.group(1).equals("token") ? AbsServer.get().registrationTokenFor(m.group(2))
                    : m.group(1).equals("invitation") ? AbsServer.get().invitationCodeFor(m.group(2))
                    : linkIn(AbsServer.get().lastMailTo(m.group(2)));
            m.appendReplacement(out, value == null ? "" : Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    /** Runs each command as a line of an input file does, the app settling after each. */
    public void does(String... commands) throws Exception {
        for (String command : commands) {
            run(fromMail(command));
            settle();
        }
    }

    /** Starts the launcher activity as the launcher icon does, and runs the app until it is idle. */
    public void launch() throws Exception {
        // A new process: the app of an earlier run in this JVM hears no more events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The device plays the sounds the app asks for (ringing, tones): each lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames come as the clock goes (a display's), not the clock as frames come: an animation
        // without end (a loading bar) then leaves the looper idle between frames.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Carries out one input command. */
    public void run(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Activity activity = top();
        switch (words[0]) {
            case "tap":
                if (!answerPermission(activity, rest)) click(rest);
                break;
            case "press":
                // A long press.
                View pressed = touchable(rest);
                while (!pressed.isLongClickable() && pressed.getParent() instanceof View) pressed = (View) pressed.getParent();
                pressed.performLongClick();
                break;
            case "type":
                // The field's id name, or its hint, which may have spaces: the shortest that names a field.
                String[] idAndText = rest.split(" ", 2);
                View field = find(idAndText[0]);
                for (int space = rest.indexOf(' '); !(field instanceof TextView) && space > 0; space = rest.indexOf(' ', space + 1)) {
                    idAndText = new String[] {rest.substring(0, space), rest.substring(space + 1)};
                    field = find(idAndText[0]);
                }
                if (!(field instanceof TextView)) throw new IllegalArgumentException("No text field " + idAndText[0]);
                touchable(field, idAndText[0]);
                field.requestFocus();
                ((TextView) field).setText(idAndText.length > 1 ? idAndText[1] : "");
                break;
            case "enter":
                // The keyboard's action key (Search, Next, Done) for the field that has the focus.
                View focused = activity.getWindow().getDecorView().findFocus();
                if (!(focused instanceof TextView)) throw new IllegalArgumentException("No field has the focus");
                int action = ((TextView) focused).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((TextView) focused).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "scroll":
                scrollTo(rest);
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "pick":
                // In the system's file picker or gallery that the app opened, the user picks this file.
                pick(new File(rest.trim()));
                break;
            case "menu":
                Menu menu = shadowOf(activity).getOptionsMenu();
                MenuItem chosen = null;
                for (int i = 0; menu != null && i < menu.size(); i++) {
                    if (rest.contentEquals(menu.getItem(i).getTitle())) chosen = menu.getItem(i);
                }
                if (chosen == null) throw new IllegalArgumentException("No menu item " + rest);
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, chosen);
                break;
            case "open":
                // A tap on a link in a mail: the system hands the link to the app that takes it.
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "screen":
                printScreen(activity, new File("target/screen-" + (++screens) + ".png"));
                break;
            case "server":
                System.out.println(AbsServer.get().command(rest));
                break;
            case "home":
                // The home key: the app's screen leaves the foreground (paused and stopped).
                stack.get(stack.size() - 1).pause().stop();
                break;
            case "icon":
                // The app's icon tapped again: the system brings its task back, the screen on top
                // restarts and resumes.
                stack.get(stack.size() - 1).restart().resume();
                break;
            case "unlock":
                // The power key, then the device's lock screen passed with its PIN: the app's screen
                // goes and comes back, and the user has authenticated to the device now.
                run("home");
                settle();
                keyStore("deviceUnlocked", (Object) null);
                run("icon");
                break;
            case "rotate":
                // The phone turned to the other orientation: the screen on top is made again for it
                // (destroyed and created anew, its saved state handed on).
                boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
                stack.get(stack.size() - 1).configurationChange().visible();
                break;
            case "network":
                network(rest.trim().equals("on"));
                break;
            case "gsm":
                // A mobile (GSM) call rings through and is taken (call), or ends (end).
                shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(rest.trim().equals("end")
                        ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_OFFHOOK);
                break;
            case "fingerprint":
                // Before the app asks: the device has a fingerprint reader with one finger enrolled.
                fingerprintEnrolled();
                break;
            case "finger":
                // A finger on the reader, the enrolled one or another: the system answers the
                // authentication that the app waits for.
                finger(rest.trim().equals("enrolled"));
                break;
            case "audio":
                // Another app takes the audio (a call app, a voice assistant) for a while, or gives it back.
                audioFocus(rest.trim().equals("back") ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
                break;
            case "notification":
                tapNotification(rest);
                break;
            case "headset":
                // A press of the headset's call button: the system hands its key event, down and then
                // up, to the app's media-button receivers.
                long down = SystemClock.uptimeMillis();
                for (int keyAction : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                            new KeyEvent(down, SystemClock.uptimeMillis(), keyAction, KeyEvent.KEYCODE_HEADSETHOOK, 0)));
                }
                break;
            case "proximity":
                // The phone at the ear (near, 0 cm) or away from it (far, the sensor's maximum range):
                // the proximity sensor reports it to the listeners registered for it.
                SensorManager sensors = activity.getSystemService(SensorManager.class);
                Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity,
                        new float[] {rest.trim().equals("near") ? 0 : proximity.getMaximumRange()})
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), proximity);
                break;
            case "wait":
                // The user waits that many seconds: the main looper's clock goes on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(rest.trim())));
                break;
            default:
                throw new IllegalArgumentException("Unknown command: " + line);
        }
    }

    private static String linkIn(String mail) {
        Matcher link = Pattern.compile("Link: (\\S+)").matcher(mail == null ? "" : mail);
        return link.find() ? link.group(1) : null;
    }

    /** The activity on screen. */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The last visible fragment of the activity on top. */
    public Fragment shownFragment() {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f;
        }
        return shown;
    }

    /** Taps each digit of a passcode on its pad. */
    public void digits(String passcode) throws Exception {
        for (char digit : passcode.toCharArray()) does("tap " + digit);
    }

    /** Fails unless something on screen reads TEXT (or has that id). */
    public static void assertShown(String text) {
        assertTrue(text, find(text) != null);
    }

    /** The device has fingerprint hardware with one fingerprint enrolled and a secure lock screen. */
    public static void fingerprintEnrolled() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
    }

    private static void finger(boolean enrolled) {
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        try {
            if (!enrolled) {
                reader.authenticationFails();
                return;
            }
            reader.authenticationSucceeds();
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("The app waits for no finger");
        }
        // The user authenticated: the key store lets the app's keys work again (before the app's
        // answer to the success runs, which is posted).
        keyStore("fingerRecognised");
    }

    /** Tells the key store stand-in (stubs/keystore, which the system class loader holds) what the user did. */
    static void keyStore(String event, Object... args) {
        try {
            for (Method method : Security.getProvider("AndroidKeyStore").getClass().getMethods()) {
                if (method.getName().equals(event)) method.invoke(null, args);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer's SIP address (id@domain) as the server stand-in keeps it. */
    public static String address(String email) {
        AbsState.Customer c = AbsServer.get().state.customerByEmail(email);
        return c.id + "@" + c.domain;
    }

    /**
     * Runs the main looper, with its clock going as real time goes, and starts each activity the
     * app asks for, until nothing is left to do and no background work (AsyncTask, OkHttp, the
     * app's own threads) runs.
     */
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean busy = followActivities() | backgroundBusy();
            followAudioFocus();
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("Toast: " + toast);
            }
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) {
                // The display shows frames until what animates comes to rest, as a user sees it.
                drawFrame();
                for (int frame = 0; frame < 120 && (windows().stream().anyMatch(ProgramStart::animating) || animatorRuns()); frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    drawFrame();
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }

    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("OkHttp http")) return true;
            // AsyncTask's, and the app's own threads (new Thread(task)) while they work.
            if ((name.startsWith("AsyncTask") || name.startsWith("Thread-")) && (thread.getState() == Thread.State.RUNNABLE
                    || thread.getState() == Thread.State.BLOCKED)) return true;
        }
        return false;
    }

    /** Starts the activities asked for and drops finished ones; true when anything changed. */
    private boolean followActivities() throws Exception {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = nextStarted(app)) != null) {
            Activity requester = stack.isEmpty() ? null : top();
            ShadowActivity.IntentForResult forResult = requester == null ? null
                    : shadowOf(requester).peekNextStartedActivityForResult();
            ActivityController<? extends Activity> started = start(next);
            if (started != null && forResult != null && forResult.intent == next) {
                shadowOf(requester).getNextStartedActivityForResult();
                requests.put(started, new Object[] {requester, forResult.requestCode});
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                // As the system does: the one below comes back before the finished one stops.
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> finished = stack.remove(i).pause();
                Object[] request = requests.remove(finished);
                if (request != null && !((Activity) request[0]).isFinishing()) {
                    // Its result goes back to the activity that asked for it.
                    shadowOf((Activity) request[0]).callOnActivityResult((Integer) request[1],
                            shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                finished.stop().destroy();
                changed = true;
            }
        }
        if (changed) publishTask();
        return changed;
    }

    /** Tells the activity manager of the app's task: its base and top activities. */
    private void publishTask() {
        if (stack.isEmpty()) return;
        Activity top = top();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        info.id = info.taskId = running.id = running.taskId = top.getTaskId();
        info.topActivity = running.topActivity = top.getComponentName();
        info.baseActivity = running.baseActivity = stack.get(0).get().getComponentName();
        info.numActivities = running.numActivities = stack.size();
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        ActivityManager manager = top.getSystemService(ActivityManager.class);
        shadowOf(manager).setAppTasks(Collections.singletonList(task));
        shadowOf(manager).setTasks(Collections.singletonList(running));
    }

    /** The activity starts the app asked for that are not followed yet, the earliest first. */
    private final java.util.Deque<Intent> asked = new java.util.ArrayDeque<>();

    private Intent nextStarted(Application app) {
        // Robolectric hands the last start first: of several (startActivities, a notification's
        // intents) the earliest is started first, as the system does.
        List<Intent> batch = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) batch.add(0, next);
        for (int i = 0; batch.isEmpty() && i < stack.size(); i++) {
            for (Intent next; (next = shadowOf(stack.get(i).get()).getNextStartedActivity()) != null; ) batch.add(0, next);
        }
        asked.addAll(batch);
        return asked.poll();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // The system's own screens (the permission question, a mail program, settings).
            System.out.println("The system is asked for: " + intent);
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> old : stack) old.get().finish();
        }
        // As the system does: the one below pauses, the new one comes up, then the one below stops.
        ActivityController<? extends Activity> below = stack.isEmpty() || top().isFinishing()
                ? null : stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        stack.add(started);
        publishTask();
        if (below != null) below.stop();
        return started;
    }

    /** Starts the launcher activity and follows the activities it starts; returns the last one. */
    public static Activity startLauncher() throws Exception {
        ProgramStart host = new ProgramStart();
        host.launch();
        return host.top();
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** Hands the last file or gallery pick the app asked the system for this file, as its result. */
    private void pick(File file) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asker = stack.get(i).get();
            ShadowActivity.IntentForResult request = null;
            for (ShadowActivity.IntentForResult r; (r = shadowOf(asker).getNextStartedActivityForResult()) != null; ) {
                if (Intent.ACTION_GET_CONTENT.equals(r.intent.getAction()) || Intent.ACTION_PICK.equals(r.intent.getAction())) request = r;
            }
            if (request != null) {
                shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                return;
            }
        }
        throw new IllegalArgumentException("No file picker is shown");
    }

    /** A tap on Allow or Deny of the system's permission question, when one is up. */
    private static boolean answerPermission(Activity activity, String answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered || !(answer.equals("Allow") || answer.equals("Deny"))) return false;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (answer.equals("Allow")) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            results[i] = answer.equals("Allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static void click(String textOrId) {
        View view = touchable(textOrId);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // A row of a list or a popup menu: the list hears the tap.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            // As on a device, a disabled button does nothing when tapped.
            System.out.println("! " + textOrId + " is disabled");
            return;
        }
        view.performClick();
    }

    /** The shown view, in the topmost window first, whose text or id name is TEXT. */
    public static View find(String textOrId) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), textOrId);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The view whose text or id name is TEXT where a finger can touch it (the topmost window
     * first); one that is there but can't be touched is refused: "TEXT is not on screen".
     */
    private static View touchable(String textOrId) {
        List<View> matches = matches(textOrId);
        for (View view : matches) {
            if (onScreen(view)) return view;
        }
        if (matches.isEmpty()) throw new IllegalArgumentException("Nothing shown reads " + textOrId);
        return touchable(matches.get(0), textOrId);
    }

    private static View touchable(View view, String textOrId) {
        if (!onScreen(view)) throw new IllegalArgumentException(textOrId + " is not on screen");
        return view;
    }

    /**
     * True when a finger can touch the view: it is shown inside its window with a width and a
     * height, and no other view is drawn over its middle (one that takes touches or shows
     * something: a background, a text, a picture).
     */
    public static boolean onScreen(View view) {
        Rect visible = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(visible) || visible.isEmpty()) return false;
        View root = view.getRootView();
        if (!visible.intersect(0, 0, root.getWidth(), root.getHeight())) return false;
        boolean[] passed = {false};
        return !coveredAt(root, view, visible.centerX(), visible.centerY(), passed);
    }

    /**
     * Whether a view drawn after TARGET (in drawing order, by Z; TARGET's parents come before it)
     * lies over the point.
     */
    private static boolean coveredAt(View view, View target, int x, int y, boolean[] passed) {
        if (view == target) {
            passed[0] = true;
            return false;
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (passed[0] && drawsOrTakesTouches(view)) {
            Rect r = new Rect();
            if (view.getGlobalVisibleRect(r) && r.contains(x, y)) return true;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            children.sort(Comparator.comparingDouble(View::getZ));
            for (View child : children) {
                if (coveredAt(child, target, x, y, passed)) return true;
            }
        }
        return false;
    }

    private static boolean drawsOrTakesTouches(View view) {
        if (view.isClickable() || view.isLongClickable()) return true;
        if (view.getAlpha() == 0) return false;
        return view.getBackground() != null
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
    }

    /**
     * Whether an animator that ends runs or waits for its start on the main thread (a transition's,
     * a list item's); one without end (a loading bar's) does not count.
     */
    private static boolean animatorRuns() {
        try {
            Field callbacks = AnimationHandler.class.getDeclaredField("mAnimationCallbacks");
            callbacks.setAccessible(true);
            for (Object callback : (List<?>) callbacks.get(AnimationHandler.getInstance())) {
                if (callback instanceof Animator && ((Animator) callback).getTotalDuration() != Animator.DURATION_INFINITE) return true;
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a view's animation (one that ends) runs in it, or a list's layout animation. */
    private static boolean animating(View view) {
        if (!view.isShown()) return false;
        if (view.getAnimation() != null && view.getAnimation().getRepeatCount() != android.view.animation.Animation.INFINITE
                && !view.getAnimation().hasEnded()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getLayoutAnimation() != null && !group.getLayoutAnimation().isDone()) return true;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (animating(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the list or scroll view that holds TEXT as a finger's swipes do, from its top half
     * a page at a time, until TEXT is on screen.
     */
    private void scrollTo(String text) throws Exception {
        if (onScreenView(text)) return;
        List<View> scrollers = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) scrollers(roots.get(i), scrollers);
        for (View scroller : scrollers) {
            while (scroller.canScrollVertically(-1)) scrollBy(scroller, -scroller.getHeight());
            while (true) {
                if (onScreenView(text)) return;
                if (!scroller.canScrollVertically(1)) break;
                scrollBy(scroller, scroller.getHeight() / 2);
            }
        }
        throw new IllegalArgumentException(text + " is not on screen");
    }

    private static boolean onScreenView(String text) {
        return matches(text).stream().anyMatch(ProgramStart::onScreen);
    }

    private static void scrollers(View view, List<View> out) {
        if (!view.isShown() || view.getHeight() == 0) return;
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollers(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void scrollBy(View scroller, int dy) {
        if (scroller instanceof AbsListView) ((AbsListView) scroller).scrollListBy(dy);
        else scroller.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
        drawFrame();
    }

    /** The views, on screen or not (scrolled away, covered), whose text or id name is TEXT; the topmost window first. */
    private static List<View> matches(String textOrId) {
        List<View> out = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), textOrId, out);
        return out;
    }

    private static void collect(View view, String textOrId, List<View> out) {
        if (!view.isShown()) return;
        View self = find(view, textOrId, false);
        if (self != null) out.add(self);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), textOrId, out);
        }
    }

    /**
     * The device's network goes (off), or comes back (on) with a new address, as a device's does
     * after it reconnects; the system tells the app's network callbacks.
     */
    private void network(boolean on) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!on) {
            Network lost = connectivity.getActiveNetwork();
            if (lost == null) return;
            offline = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onLost(lost);
        } else if (offline != null) {
            shadowOf(connectivity).setActiveNetworkInfo(offline);
            offline = null;
            Network network = connectivity.getActiveNetwork();
            giveAddress(network, ++leases);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onAvailable(network);
        }
    }

    /** The app's last request for the audio focus, and its listener while it holds the focus. */
    private ShadowAudioManager.AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusHolder;

    /** As the system keeps it: the app holds the audio focus from its request until it gives it up. */
    private void followAudioFocus() throws ReflectiveOperationException {
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        if (audio.getLastAudioFocusRequest() != focusRequest) {
            focusRequest = audio.getLastAudioFocusRequest();
            focusHolder = focusRequest.listener;
        }
        if (audio.getLastAbandonedAudioFocusListener() != null) {
            if (audio.getLastAbandonedAudioFocusListener() == focusHolder) focusHolder = null;
            // Seen: the next time it is set, the app has given the focus up again.
            Field abandoned = ShadowAudioManager.class.getDeclaredField("lastAbandonedAudioFocusListener");
            abandoned.setAccessible(true);
            abandoned.set(audio, null);
        }
    }

    /** The system tells the listener of the app that holds the audio focus of a change, on the main thread. */
    private void audioFocus(int change) {
        if (focusHolder == null) throw new IllegalArgumentException("The app holds no audio focus");
        focusHolder.onAudioFocusChange(change);
    }

    /**
     * A tap in the notification shade, as the system does. Each notification in turn (as `screen`
     * lists them): if its title or text is TEXT, its content intent (its full-screen intent when it
     * has none; with auto-cancel it goes away); if an action button of it is titled TEXT, that intent.
     */
    private static void tapNotification(String text) throws PendingIntent.CanceledException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
                PendingIntent content = notification.contentIntent != null ? notification.contentIntent : notification.fullScreenIntent;
                if (content != null) content.send();
                return;
            }
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (text.contentEquals(action.title)) {
                    action.actionIntent.send();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No notification reads " + text);
    }

    /** The app's notifications posted in the shade: title, text and action buttons. */
    private static void printNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            StringBuilder line = new StringBuilder("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                line.append(" [").append(action.title).append("]");
            }
            System.out.println(line);
        }
    }

    /** The network that went, while the device is offline. */
    private NetworkInfo offline;
    private static int leases;

    /** The device's address on a network, as its link properties give it (10.0.2.15 and on; no traffic goes there). */
    static void giveAddress(Network network, int lease) {
        try {
            LinkProperties properties = new LinkProperties();
            properties.addLinkAddress(new LinkAddress(InetAddress.getByAddress(new byte[] {10, 0, 2, (byte) (15 + lease)}), 24));
            new org.robolectric.shadows.ShadowConnectivityManager().setLinkProperties(network, properties);
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View find(View view, String textOrId) {
        return find(view, textOrId, true);
    }

    /** The view, or with DEEP one inside it, whose text, hint or id name is TEXT. */
    private static View find(View view, String textOrId, boolean deep) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && !(view instanceof EditText)
                && textOrId.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof TextInputLayout && textOrId.equals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (textOrId.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException notNamed) {
                // an id made at run time
            }
        }
        if (deep && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrId, true);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The root views of the windows on screen, bottom first: the top activity's, then the dialogs
     * and popups above it (an activity's window hides the ones below it, except its own dialogs).
     */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (!view.isShown()) continue;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    // An activity's window: only its own dialogs (of its token) stay shown above it.
                    shown.removeIf(below -> ((WindowManager.LayoutParams) below.getLayoutParams()).token != params.token);
                }
                shown.add(view);
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A frame of each window, drawn at the clock's time, so that animations go on and end. */
    private static void drawFrame() {
        for (View root : windows()) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            frameTime(root);
            redrawAll(root);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Has each view draw itself anew: on this software canvas a view would otherwise show its
     * cached picture, and what animates inside it (a list's rows) would stand still.
     */
    private static void redrawAll(View view) {
        view.destroyDrawingCache();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) redrawAll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Gives the window the frame's drawing time (the clock's), as the display's frame does. */
    private static void frameTime(View root) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(root);
            if (attachInfo == null) return; // a window that is going
            Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attachInfo, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the activity, its fragments and the texts on screen, and saves a screenshot. */
    public static void printScreen(Activity activity, File file) throws Exception {
        System.out.println("On screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) System.out.println("  fragment " + fragment.getClass().getName());
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            System.out.println("  asks for " + String.join(", ", request.requestedPermissions) + ": Allow / Deny");
        }
        List<View> roots = windows();
        for (View root : roots) {
            for (String text : visibleTexts(root)) System.out.println("  " + text);
        }
        printNotifications();
        // The display held off by the phone at the ear. The app's one other wake lock is made by its
        // ongoing-call service, which the host does not run, so the latest is the proximity lock.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        if (wakeLock != null && wakeLock.isHeld() && (wakeLockFlags(wakeLock) & 0xffff) == PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) {
            System.out.println("  display: off (proximity)");
        }
        View screen = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int save = canvas.save();
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            frameTime(root);
            redrawAll(root);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** A wake lock's flags, its level in the low bits, as the real lock keeps them. */
    private static int wakeLockFlags(PowerManager.WakeLock wakeLock) throws ReflectiveOperationException {
        Field flags = PowerManager.WakeLock.class.getDeclaredField("mFlags");
        flags.setAccessible(true);
        return flags.getInt(wakeLock);
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
