/*
 * Stand-in for the app's backend server (ABS): its in-memory state (customers, pending
 * registrations, pre-activations, device bindings with their OTP counters, the mail outbox,
 * settings) and the OTP check every OTP-backed endpoint uses. Callers hold the lock of this object.
 */
package absserver;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;

public class AbsState {

    public static final String DOMAIN = "talk.example";
    static final String DIGITS = "0123456789";
    static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final int OTP_WINDOW = 20;

    public static class Customer {
        public String id, email, title = "", firstName, lastName, displayName, language = "en";
        public String domain = DOMAIN, status = "C", dbKey, sipPassword, bannedReason;
        public boolean licenceValid = true, paid, rootBlock;
        /** The customer's phone reports itself rooted (its JailbreakStatus, as authenticatecustomer last gave it). */
        public boolean rooted;
        /** The licence's contact limit (OutboundContacts). */
        public int outboundContacts = 1000;
        public byte[] certificate;
        /** The customer's contacts (CustomerId → Contact JSON) and invitations (Invitation JSON). */
        public final Map<String, JsonObject> contacts = new LinkedHashMap<>();
        public final List<JsonObject> invitations = new ArrayList<>();

        public String jailbreakStatus() {
            return rooted ? "YES" : "NO";
        }
    }

    public static class Registration {
        public String regId, firstName, lastName, email, language, token;
    }

    public static class PreActivation {
        public String email, token, activationCode;
    }

    public static class Binding {
        public String customerId, deviceId, nonce;
        /** The push token the device sent in authenticatecustomer (VoipPushToken decoded), or null. */
        public String pushToken;
        public byte[] otpKey;
        public long last;
        public final Set<Long> used = new HashSet<>();
    }

    public static class Mail {
        public final String to, subject, body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    final SecureRandom random = new SecureRandom();
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Registration> registrations = new HashMap<>();
    /** By lower-case e-mail. */
    public final Map<String, PreActivation> preActivations = new HashMap<>();
    /** By CustomerId + "/" + DeviceId. */
    public final Map<String, Binding> bindings = new HashMap<>();
    public final List<Mail> outbox = new ArrayList<>();
    public String minVersion = "0";
    /** The remote parameters initializeclient hands out (Name → Value). */
    public final Map<String, String> parameters = new LinkedHashMap<>();
    private long nextCustomerId = 1000001, nextRegId = 5000001;

    AbsState() {
        String[] p = {"EnableLogging", "false", "MaxFileSize", "10M",
                "AllowedFileTypes", ".jpg:image/jpeg;.png:image/png;.pdf:application/pdf;.txt:text/plain",
                "PasscodeTimeout", "300", "FileTransferEnabled", "true", "BroadcastMessageEnabled", "true",
                "AbsBugReportEnabled", "true", "UseTls", "true", "ProxyHost", AbsServer.HOST, "ProxyPort", "5061",
                "DomainPort", "5061", "MaxCalls", "2", "Codecs", "opus/48000/24000", "KexPoolSize", "10", "InviteMode", "7"};
        for (int i = 0; i < p.length; i += 2) parameters.put(p[i], p[i + 1]);
    }

    public Customer customerByEmail(String email) {
        if (email == null) return null;
        for (Customer c : customers.values()) {
            if (c.email.equalsIgnoreCase(email.trim())) return c;
        }
        return null;
    }

    public Customer customer(String id) {
        return id == null ? null : customers.get(id);
    }

    /** A new customer who can sign in once a device is bound (by pre-activation or registration). */
    public Customer createCustomer(String email, String first, String last, String language) {
        Customer c = new Customer();
        c.id = String.valueOf(nextCustomerId++);
        c.email = email.trim();
        c.firstName = first;
        c.lastName = last;
        c.displayName = (first + " " + last).trim();
        if (language != null && !language.isEmpty()) c.language = language;
        c.dbKey = base64Random(32);
        c.sipPassword = randomText(random, ALNUM, 20);
        customers.put(c.id, c);
        return c;
    }

    public Registration newRegistration() {
        Registration r = new Registration();
        r.regId = String.valueOf(nextRegId++);
        registrations.put(r.regId, r);
        return r;
    }

    public PreActivation preActivate(String email) {
        PreActivation p = new PreActivation();
        p.email = email.trim();
        p.token = base64Random(24);
        p.activationCode = randomText(random, "abcdefghijklmnopqrstuvwxyz0123456789", 16);
        preActivations.put(p.email.toLowerCase(Locale.ROOT), p);
        return p;
    }

    /** The pre-activation of this e-mail when the code (and the token, if given) match it; else null. */
    public PreActivation preActivation(String email, String activationCode, String token) {
        PreActivation p = email == null ? null : preActivations.get(email.trim().toLowerCase(Locale.ROOT));
        if (p == null || !p.activationCode.equals(activationCode)) return null;
        if (token != null && !p.token.equals(token)) return null;
        return p;
    }

    public Binding bind(Customer c, String deviceId) {
        Binding b = new Binding();
        b.customerId = c.id;
        b.deviceId = deviceId;
        b.otpKey = new byte[32];
        random.nextBytes(b.otpKey);
        bindings.put(c.id + "/" + deviceId, b);
        return b;
    }

    public void unbindAll(Customer c) {
        bindings.values().removeIf(b -> b.customerId.equals(c.id));
    }

    public void mail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body));
    }

    /**
     * The OTP check of a request carrying CustomerId, DeviceId and Otp: some counter in
     * (last-20, last+20] not used yet must give that OTP. That counter is then used up.
     * Unknown customer or device → 406; wrong OTP → 403.
     */
    public Binding checkOtp(JsonObject request) {
        String id = normalizeId(AbsServer.str(request, "CustomerId"));
        Binding b = id == null ? null : bindings.get(id + "/" + AbsServer.str(request, "DeviceId"));
        if (b == null || customer(id) == null) throw new AbsError(AbsError.INVALID_DEVICE);
        long otp;
        try {
            otp = Long.parseLong(AbsServer.str(request, "Otp").trim());
        } catch (RuntimeException e) {
            throw new AbsError(AbsError.INVALID_PIN);
        }
        for (long counter = Math.max(1, b.last - OTP_WINDOW + 1); counter <= b.last + OTP_WINDOW; counter++) {
            if (!b.used.contains(counter) && hotp(b.otpKey, counter) == otp) {
                b.used.add(counter);
                b.last = Math.max(b.last, counter);
                b.used.removeIf(u -> u <= b.last - OTP_WINDOW);
                return b;
            }
        }
        throw new AbsError(AbsError.INVALID_PIN);
    }

    /** HOTP (HmacSHA1, 6 digits) with the truncation offset fixed at 0, as the app computes it. */
    public static int hotp(byte[] key, long counter) {
        try {
            byte[] msg = new byte[8];
            for (int i = 7; i >= 0; i--, counter >>>= 8) msg[i] = (byte) counter;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "RAW"));
            byte[] h = mac.doFinal(msg);
            int v = ((h[0] & 0x7f) << 24) | ((h[1] & 0xff) << 16) | ((h[2] & 0xff) << 8) | (h[3] & 0xff);
            return v % 1_000_000;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String otpText(byte[] key, long counter) {
        return String.format("%06d", hotp(key, counter));
    }

    static String normalizeId(String id) {
        try {
            return id == null ? null : new BigInteger(id.trim()).toString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String base64Random(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    static String randomText(SecureRandom random, String alphabet, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return s.toString();
    }

    /** Dotted version compare, numerically per part ("4.1.0.3320" vs "4.2"); non-numbers count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
