/*
 * Stand-in for the app's backend server (ABS): the endpoints of reachability, new-account
 * registration (crs), enrollment by e-mail and activation code, certificate issue, sign-in
 * (authenticatecustomer) and session setup (initializeclient). JSON keys are the app's bean
 * fields in UpperCamelCase; OTP-backed calls go through AbsState.checkOtp.
 */
package absserver;

import static absserver.AbsError.*;
import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AbsEndpoints {

    static final Pattern ACTIVATION_LINE = Pattern.compile("Activation code: ([a-z0-9]+)");
    static final Pattern TOKEN_LINE = Pattern.compile("Validation code: ([0-9]{4})");
    static final Pattern JWS = Pattern.compile("[A-Za-z0-9+/=_-]+\\.[A-Za-z0-9+/=_-]+\\.[A-Za-z0-9+/=_-]*");
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    static final String ABS = "abs/service/remote/", CRS = "crs/service/remote/";

    private final AbsServer server;
    private final AbsState s;

    private AbsEndpoints(AbsServer server) {
        this.server = server;
        this.s = server.state;
    }

    static void install(AbsServer server) {
        AbsEndpoints e = new AbsEndpoints(server);
        server.route("abs/service/activecheck/isalive", req -> put(new JsonObject(), "StatusCode", 0));
        server.route(CRS + "startcustomerregistration", e::startRegistration);
        server.route(CRS + "resendvalidation", e::resendValidation);
        server.route(CRS + "validatecustomerregistration", e::validateRegistration);
        server.route(ABS + "preactivatecustomer", e::preactivate);
        server.route(ABS + "checkactivationbyemail", e::checkActivation);
        server.route(ABS + "recoveraccount", e::recoverAccount);
        server.route(ABS + "registerclienttocustomerwithemail", e::registerClient);
        server.route(ABS + "createcertificate", e::createCertificate);
        server.route(ABS + "authenticatecustomer", e::authenticate);
        server.route(ABS + "initializeclient", e::initializeClient);
    }

    // ---- new account (crs) -----------------------------------------------------------------------

    private JsonObject startRegistration(JsonObject req) {
        String email = required(req, "Email");
        if (s.customerByEmail(email) != null) throw new AbsError(USER_ALREADY_EXISTS);
        s.registrations.values().removeIf(r -> r.email.equalsIgnoreCase(email.trim()));
        AbsState.Registration r = s.newRegistration();
        r.email = email.trim();
        r.firstName = required(req, "FirstName");
        r.lastName = required(req, "LastName");
        r.language = str(req, "Language");
        mailToken(r);
        return put(new JsonObject(), "RegId", r.regId);
    }

    private JsonObject resendValidation(JsonObject req) {
        String email = required(req, "Email");
        if (s.customerByEmail(email) != null) throw new AbsError(USER_ALREADY_EXISTS);
        AbsState.Registration r = s.registrations.get(required(req, "RegId"));
        if (r == null || !r.email.equalsIgnoreCase(email.trim())) throw new AbsError(INVALID_REGISTRATION);
        if (str(req, "Language") != null) r.language = str(req, "Language");
        mailToken(r);
        return put(new JsonObject(), "RegId", r.regId);
    }

    private void mailToken(AbsState.Registration r) {
        r.token = AbsState.randomText(s.random, AbsState.DIGITS, 4);
        s.mail(r.email, "Your validation code", "Hello " + r.firstName + ",\n"
                + "Validation code: " + r.token + "\n"
                + "Enter it in the app to create your account.\n"
                + "Link: " + link("verify", "regid", r.regId, "vtoken", r.token) + "\n");
    }

    private JsonObject validateRegistration(JsonObject req) {
        AbsState.Registration r = s.registrations.get(required(req, "RegId"));
        if (r == null) throw new AbsError(INVALID_REGISTRATION);
        if (!r.token.equals(str(req, "Token"))) throw new AbsError(INVALID_VALIDATION_TOKEN);
        if (s.customerByEmail(r.email) != null) throw new AbsError(USER_ALREADY_EXISTS);
        s.registrations.remove(r.regId);
        AbsState.Customer c = s.createCustomer(r.email, r.firstName, r.lastName, r.language);
        AbsState.PreActivation p = s.preActivate(c.email);
        JsonObject o = put(new JsonObject(), "CustomerId", AbsServer.number(c.id));
        return put(o, "ActivationCode", p.activationCode);
    }

    // ---- enrollment of a device ------------------------------------------------------------------

    private JsonObject preactivate(JsonObject req) {
        AbsState.Customer c = s.customerByEmail(required(req, "Email"));
        if (c == null) throw new AbsError(INVALID_CUSTOMER);
        AbsState.PreActivation p = s.preActivate(c.email);
        String link = link("create", "email", c.email, "code", p.activationCode, "token", p.token);
        s.mail(c.email, "Your activation code", "Hello " + c.firstName + ",\n"
                + "Activation code: " + p.activationCode + "\n"
                + "Link: " + link + "\n");
        return put(new JsonObject(), "Token", p.token);
    }

    /** The customer whose pre-activation matches Email, ActivationCode (and Token when asked); 401 if none. */
    private AbsState.Customer activated(JsonObject req, boolean withToken) {
        String email = required(req, "Email");
        String token = withToken ? required(req, "Token") : null;
        AbsState.PreActivation p = s.preActivation(email, str(req, "ActivationCode"), token);
        AbsState.Customer c = s.customerByEmail(email);
        if (p == null) throw new AbsError(ACTIVATION_CODE_EXPIRED);
        if (c == null) throw new AbsError(INVALID_CUSTOMER);
        return c;
    }

    private JsonObject checkActivation(JsonObject req) {
        AbsState.Customer c = activated(req, true);
        if (c.bannedReason != null) throw new AbsError(CUSTOMER_IS_BANNED).with("BannedReason", c.bannedReason);
        if (c.rootBlock && "YES".equals(str(req, "JailbreakStatus"))) throw new AbsError(DEVICE_IS_JAILBROKEN);
        JsonObject o = put(new JsonObject(), "RecoveryMode", "NONE");
        put(o, "AccountType", c.paid ? "ACTIVE" : "FREE");
        return put(o, "AllowHardwareEncryption", false);
    }

    private JsonObject recoverAccount(JsonObject req) {
        AbsState.Customer c = activated(req, true);
        if (c.bannedReason != null) throw new AbsError(CUSTOMER_IS_BANNED).with("BannedReason", c.bannedReason);
        s.unbindAll(c);
        return new JsonObject();
    }

    private JsonObject registerClient(JsonObject req) {
        AbsState.Customer c = activated(req, false);
        AbsState.Binding b = s.bind(c, required(req, "Device"));
        s.preActivations.remove(c.email.toLowerCase(Locale.ROOT));
        JsonObject o = put(new JsonObject(), "CustomerId", AbsServer.number(c.id));
        put(o, "OtpKey", Base64.getEncoder().encodeToString(b.otpKey));
        put(o, "DbKey", c.dbKey);
        put(o, "OtpLength", 6);
        put(o, "OtpExpiration", 30);
        put(o, "OtpAlgorythm", "HmacSHA1");
        put(o, "OutboundValidity", outboundValidity(c));
        return put(o, "OutboundContacts", c.outboundContacts);
    }

    // ---- OTP-backed: certificate, sign-in, session ------------------------------------------------

    private JsonObject createCertificate(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        c.certificate = issue(required(req, "CertificateRequest"));
        return put(new JsonObject(), "Certificate", Base64.getEncoder().encodeToString(c.certificate));
    }

    private byte[] issue(String csrBase64) {
        try {
            return server.ca.issueFromRequest(Base64.getMimeDecoder().decode(csrBase64)).getEncoded();
        } catch (Exception e) {
            throw new AbsError(CERTIFICATE_CANNOT_BE_CREATED_BY_EJBCA);
        }
    }

    private JsonObject authenticate(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        AbsState.Customer c = s.customer(b.customerId);
        String version = str(req, "Version");
        if (AbsState.compareVersions(version == null ? "0" : version, s.minVersion) < 0) {
            throw new AbsError(CLIENT_VERSION_NOT_SUPPORTED).with("NewVersion", s.minVersion);
        }
        if (c.bannedReason != null) throw new AbsError(CUSTOMER_IS_BANNED).with("BannedReason", c.bannedReason);
        if (c.rootBlock && "YES".equals(str(req, "JailbreakStatus"))) throw new AbsError(DEVICE_IS_JAILBROKEN);
        if (!c.licenceValid) throw new AbsError(INVALID_LICENSE);
        c.rooted = "YES".equals(str(req, "JailbreakStatus"));
        b.nonce = s.base64Random(32);
        b.pushToken = AbsReports.pushToken(str(req, "VoipPushToken"));
        JsonObject o = put(new JsonObject(), "SipPassword", c.sipPassword);
        put(o, "DbKey", c.dbKey);
        put(o, "Nonce", b.nonce);
        put(o, "OutboundEnabled", c.paid ? "T" : "F");
        put(o, "ConferenceEnabled", c.paid ? "T" : "F");
        put(o, "OutboundValidity", outboundValidity(c));
        put(o, "OutboundContacts", c.outboundContacts);
        put(o, "CompanyName", "Talk Example");
        return put(o, "DisplayName", c.displayName);
    }

    /**
     * The nonce that an attestation token (header.payload.signature, Base64url) vouches for. No
     * attestation service can be had to check its signature, so its payload alone is read.
     */
    private static String attestedNonce(String jws) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(jws.split("\\.")[1]), StandardCharsets.UTF_8);
            return str(JsonParser.parseString(payload).getAsJsonObject(), "nonce");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject initializeClient(JsonObject req) {
        AbsState.Binding b = s.checkOtp(req);
        AbsState.Customer c = s.customer(b.customerId);
        String nonce = b.nonce;
        b.nonce = null;
        if (nonce == null || !nonce.equals(str(req, "Nonce"))) throw new AbsError(REQUEST_IS_BLOCKED);
        String jws = str(req, "JwsToken");
        if (jws == null || !JWS.matcher(jws).matches() || !nonce.equals(attestedNonce(jws))) {
            throw new AbsError(REQUEST_IS_BLOCKED);
        }
        boolean created = false;
        if (str(req, "CertificateRequest") != null) {
            c.certificate = issue(str(req, "CertificateRequest"));
            created = true;
        }
        JsonObject profile = contact(c);
        put(profile, "Email", c.email);
        if (c.certificate != null) put(profile, "Certificate", Base64.getEncoder().encodeToString(c.certificate));
        put(profile, "CustomerType", "PR");
        put(profile, "Language", c.language);
        put(profile, "RecoveryMode", "NONE");
        put(profile, "EmailInvAllowed", true);
        put(profile, "EmailSendAllowed", true);
        put(profile, "EmailNotificationAllowed", true);
        // The licence's end, shown on the About screen (the app parses it as a date).
        put(profile, "ValidEnd", outboundValidity(c));

        JsonArray parameters = new JsonArray();
        for (Map.Entry<String, String> p : s.parameters.entrySet()) {
            parameters.add(put(put(new JsonObject(), "Name", p.getKey()), "Value", p.getValue()));
        }
        JsonArray contacts = new JsonArray();
        c.contacts.forEach((id, contact) -> contacts.add(put(contact, "JailbreakStatus", s.customer(id).jailbreakStatus())));
        JsonArray invitations = new JsonArray();
        c.invitations.forEach(invitations::add);

        JsonObject o = put(new JsonObject(), "CertificateCreated", created);
        put(o, "Profile", profile);
        put(o, "Parameters", parameters);
        put(o, "Contacts", contacts);
        return put(o, "Inivtations", invitations);
    }

    /** The Contact keys of a customer, as others (and the customer's own profile) see them. */
    static JsonObject contact(AbsState.Customer c) {
        JsonObject o = put(new JsonObject(), "CustomerId", AbsServer.number(c.id));
        put(o, "Domain", c.domain);
        put(o, "Title", c.title);
        put(o, "FirstName", c.firstName);
        put(o, "LastName", c.lastName);
        put(o, "DisplayName", c.displayName);
        return put(o, "Status", c.status);
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private static String required(JsonObject req, String key) {
        String v = str(req, key);
        if (v == null || v.trim().isEmpty()) throw new AbsError(VALIDATION_ERROR);
        return v;
    }

    private static String outboundValidity(AbsState.Customer c) {
        return DATE.format(Instant.now().plus(c.paid ? 365 : 0, ChronoUnit.DAYS));
    }

    /**
     * The app's enrollment link for an action with its fields and this server's domain, signed as
     * the app checks it: Base64 of SHA-256 over each field's name and value, in the app's order.
     */
    private String link(String action, String... fields) {
        Map<String, String> values = new HashMap<>();
        values.put("action", action);
        for (int i = 0; i < fields.length; i += 2) values.put(fields[i], fields[i + 1]);
        values.put("domain", AbsServer.HOST + ":" + server.port());
        StringBuilder signed = new StringBuilder();
        StringBuilder link = new StringBuilder("https://messenger.example/applinks/standard/?");
        for (String key : new String[] {"action", "email", "code", "token", "regid", "vtoken", "domain"}) {
            if (!values.containsKey(key)) continue;
            signed.append(key).append(values.get(key));
            link.append(key).append('=').append(url(values.get(key))).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            return link.append("sign=").append(url(Base64.getEncoder().encodeToString(digest))).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String url(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
