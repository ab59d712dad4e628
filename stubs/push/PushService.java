/*
 * Stand-in for Firebase Cloud Messaging's push service (Google's servers and Play services): it
 * gives each install of the app a random token, once, and delivers a data push sent to that token
 * as the service does on a device: on the main looper, to the app's messaging service found from
 * its manifest (action com.google.firebase.MESSAGING_EVENT), created by Robolectric's service
 * controller, whose onMessageReceived gets a RemoteMessage of the data. A push to a token of no
 * current install is dropped. A refreshed token reaches that service's onNewToken the same way.
 */
package push;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PushService {

    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The token of each install (application object). */
    private static final Map<Application, String> TOKENS = new WeakHashMap<>();

    private PushService() {
    }

    /** The push token of the current install, made on first use. */
    public static synchronized String token() {
        return TOKENS.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> newToken());
    }

    /**
     * The service refreshes the current install's token: the old one takes no more pushes, and the
     * new one goes to the app's messaging service (onNewToken) on the main looper. Returns it.
     */
    public static synchronized String refreshToken() {
        Application app = RuntimeEnvironment.getApplication();
        String token = newToken();
        TOKENS.put(app, token);
        new Handler(Looper.getMainLooper()).post(() -> messagingService(app).onNewToken(token));
        return token;
    }

    private static String newToken() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 22; i++) s.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        s.append(':');
        for (int i = 0; i < 140; i++) s.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        return s.toString();
    }

    /** Sends a data push to a token; false when no current install holds it. */
    public static synchronized boolean send(String token, Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        if (token == null || app == null || !token.equals(TOKENS.get(app))) return false;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
        new Handler(Looper.getMainLooper()).post(() -> messagingService(app).onMessageReceived(new RemoteMessage(bundle)));
        return true;
    }

    /** The app's messaging service, found from its manifest and created as the system does. */
    @SuppressWarnings("unchecked")
    private static FirebaseMessagingService messagingService(Application app) {
        Intent intent = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
            return (FirebaseMessagingService) Robolectric.buildService(type, intent).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
