/*
 * Stand-in for the app's backend server (ABS): contacts and invitations. Customers find each
 * other by search (searchcontact), invite one another by customer id or by an invitation id that
 * is valid for a time (startinvitation, getinvitationid) or by e-mail (startinvitationbyemail,
 * the mail lands in the outbox), accept or reject (acceptinvitation, rejectinvitation), and keep
 * a contact list each with display name, comment and favourite (modifycontactdisplayname,
 * modifycontactfavorite, removecontactfromcontactlist; viewcontactdetails is AbsCalls'). A pending
 * invitation stands in both customers' `invitations` (SentByTheCaller tells the sender); an
 * accepted one becomes a Known contact on both sides. The number of contacts and sent
 * invitations stays below the customer's licence limit (OutboundContacts). The other party acts
 * through the commands of command(...).
 */
package absserver;

import static absserver.AbsError.*;
import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AbsContacts {

    static final String ABS = AbsEndpoints.ABS;
    /** How long an invitation id stays valid. */
    static final long INVITATION_ID_MINUTES = 10;

    private final AbsServer server;
    private final AbsState s;
    /** Invitation id → its customer and end of validity. */
    private final Map<String, String> idOwner = new HashMap<>();
    private final Map<String, Instant> idValidTo = new HashMap<>();

    private AbsContacts(AbsServer server) {
        this.server = server;
        this.s = server.state;
    }

    static AbsContacts install(AbsServer server) {
        AbsContacts e = new AbsContacts(server);
        server.route(ABS + "searchcontact", e::search);
        server.route(ABS + "startinvitation", e::startInvitation);
        server.route(ABS + "getinvitationid", e::invitationId);
        server.route(ABS + "startinvitationbyemail", e::inviteByEmail);
        server.route(ABS + "acceptinvitation", req -> e.accept(e.caller(req), str(req, "SenderCustomerId")));
        server.route(ABS + "rejectinvitation", req -> e.reject(e.caller(req), str(req, "SenderCustomerId")));
        server.route(ABS + "removecontactfromcontactlist", req -> e.remove(e.caller(req), str(req, "ContactCustomerId")));
        server.route(ABS + "modifycontactdisplayname", e::modifyDisplayName);
        server.route(ABS + "modifycontactfavorite", e::modifyFavorite);
        return e;
    }

    private AbsState.Customer caller(JsonObject req) {
        return s.customer(s.checkOtp(req).customerId);
    }

    // ---- endpoints ---------------------------------------------------------------------------------

    private JsonObject search(JsonObject req) {
        AbsState.Customer c = caller(req);
        String text = str(req, "FreeText");
        if (text == null || text.trim().length() < 2 || text.length() > 60) throw new AbsError(VALIDATION_ERROR);
        String q = text.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (AbsState.Customer o : s.customers.values()) {
            if (o == c) continue;
            String all = (o.firstName + " " + o.lastName + " " + o.displayName + " " + o.email).toLowerCase(Locale.ROOT);
            if (!all.contains(q)) continue;
            JsonObject f = AbsEndpoints.contact(o);
            put(f, "Email", o.email);
            put(f, "Status", "R");
            put(f, "Known", c.contacts.containsKey(o.id));
            put(f, "SentByTheCaller", invitation(c, o.id) != null);
            found.add(f);
        }
        return put(new JsonObject(), "FoundCustomers", found);
    }

    private JsonObject startInvitation(JsonObject req) {
        AbsState.Customer c = caller(req);
        String id = AbsState.normalizeId(str(req, "ContactCustomerId"));
        if (id == null && str(req, "InvitationId") != null) {
            String code = AbsState.normalizeId(str(req, "InvitationId"));
            Instant validTo = idValidTo.get(code);
            if (validTo == null || Instant.now().isAfter(validTo)) throw new AbsError(NO_INVITATION);
            id = idOwner.get(code);
        }
        AbsState.Customer o = s.customer(id);
        if (o == null || o == c) throw new AbsError(CUSTOMER_NOT_FOUND);
        invite(c, o);
        return new JsonObject();
    }

    private JsonObject invitationId(JsonObject req) {
        return newInvitationId(caller(req));
    }

    private JsonObject inviteByEmail(JsonObject req) {
        AbsState.Customer c = caller(req);
        String email = str(req, "Email");
        if (email == null || !email.contains("@")) throw new AbsError(VALIDATION_ERROR);
        if (email.trim().equalsIgnoreCase(c.email)) throw new AbsError(CUSTOMER_NOT_FOUND);
        AbsState.Customer o = s.customerByEmail(email);
        if (o != null && c.contacts.containsKey(o.id)) throw new AbsError(CUSTOMER_IS_ALREADY_CONTACT);
        for (AbsState.Mail m : s.outbox) {
            if (m.to.equalsIgnoreCase(email.trim()) && m.subject.startsWith("Invitation from " + c.displayName)) {
                throw new AbsError(EMAIL_ALREADY_INVITED);
            }
        }
        checkLimit(c);
        s.mail(email.trim(), "Invitation from " + c.displayName, "Hello,\n" + c.displayName + " (" + c.email
                + ") invites you to talk securely. Install the app and sign up with this address.\n");
        JsonObject r = new JsonObject();
        if (o != null) {
            invite(c, o);
            put(r, "CustomerId", AbsServer.number(o.id));
            put(r, "Domain", o.domain);
            put(r, "FirstName", o.firstName);
            put(r, "LastName", o.lastName);
        }
        return r;
    }

    JsonObject accept(AbsState.Customer c, String senderId) {
        AbsState.Customer o = s.customer(AbsState.normalizeId(senderId));
        JsonObject received = o == null ? null : invitation(c, o.id);
        if (received == null || bool(received, "SentByTheCaller")) throw new AbsError(NO_INVITATION);
        dropInvitations(c, o);
        c.contacts.put(o.id, entry(o, true));
        o.contacts.put(c.id, entry(c, true));
        tell(o, "invitation_accepted", c);
        return new JsonObject();
    }

    JsonObject reject(AbsState.Customer c, String senderId) {
        AbsState.Customer o = s.customer(AbsState.normalizeId(senderId));
        if (o == null || invitation(c, o.id) == null) throw new AbsError(NO_INVITATION);
        dropInvitations(c, o);
        tell(o, "invitation_rejected", c);
        return new JsonObject();
    }

    /** Removes a contact, or a pending invitation either way, from both customers' lists. */
    JsonObject remove(AbsState.Customer c, String contactId) {
        AbsState.Customer o = s.customer(AbsState.normalizeId(contactId));
        if (o == null || (!c.contacts.containsKey(o.id) && invitation(c, o.id) == null)) {
            throw new AbsError(CUSTOMER_IS_NOT_CONTACT);
        }
        c.contacts.remove(o.id);
        o.contacts.remove(c.id);
        dropInvitations(c, o);
        tell(o, "contact_removed", c);
        return new JsonObject();
    }

    private JsonObject modifyDisplayName(JsonObject req) {
        JsonObject entry = contactEntry(caller(req), str(req, "ContactCustomerId"));
        if (str(req, "DisplayName") != null) put(entry, "DisplayName", str(req, "DisplayName"));
        if (str(req, "Comment") != null) put(entry, "Comment", str(req, "Comment"));
        return new JsonObject();
    }

    private JsonObject modifyFavorite(JsonObject req) {
        JsonObject entry = contactEntry(caller(req), str(req, "ContactCustomerId"));
        put(entry, "Favorite", bool(req, "Favorite"));
        return new JsonObject();
    }

    // ---- state ---------------------------------------------------------------------------------------

    /** c invites o: o's invitation arrives at once (both have a pending entry); to an inviter it is an accept. */
    private void invite(AbsState.Customer c, AbsState.Customer o) {
        if (c.contacts.containsKey(o.id)) throw new AbsError(CUSTOMER_IS_ALREADY_CONTACT);
        JsonObject pending = invitation(c, o.id);
        if (pending != null && !bool(pending, "SentByTheCaller")) {
            accept(c, o.id);
            return;
        }
        if (pending != null) throw new AbsError(CUSTOMER_IS_ALREADY_CONTACT);
        checkLimit(c);
        c.invitations.add(put(entry(o, false), "SentByTheCaller", true));
        o.invitations.add(put(entry(c, false), "SentByTheCaller", false));
        tell(o, "invitation_arrived", c);
    }

    /** The push the server sends to the other party's devices about what c did. */
    private void tell(AbsState.Customer target, String type, AbsState.Customer c) {
        server.push(target, type, server.reports.notification(target, type, c));
    }

    private void checkLimit(AbsState.Customer c) {
        long sent = c.invitations.stream().filter(i -> bool(i, "SentByTheCaller")).count();
        if (c.contacts.size() + sent >= c.outboundContacts) throw new AbsError(MAX_INVITATION_NUMBER_EXCEEDED);
    }

    private void dropInvitations(AbsState.Customer a, AbsState.Customer b) {
        a.invitations.removeIf(i -> b.id.equals(AbsState.normalizeId(str(i, "CustomerId"))));
        b.invitations.removeIf(i -> a.id.equals(AbsState.normalizeId(str(i, "CustomerId"))));
    }

    private static JsonObject invitation(AbsState.Customer c, String otherId) {
        for (JsonObject i : c.invitations) {
            if (otherId.equals(AbsState.normalizeId(str(i, "CustomerId")))) return i;
        }
        return null;
    }

    private JsonObject contactEntry(AbsState.Customer c, String id) {
        JsonObject entry = c.contacts.get(AbsState.normalizeId(id));
        if (entry == null) throw new AbsError(CUSTOMER_IS_NOT_CONTACT);
        return entry;
    }

    /** The Contact JSON of o as an entry in another customer's lists. */
    private static JsonObject entry(AbsState.Customer o, boolean known) {
        JsonObject e = AbsEndpoints.contact(o);
        put(e, "Email", o.email);
        put(e, "Status", "R");
        put(e, "Favorite", false);
        put(e, "Known", known);
        return put(e, "Comment", "");
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    // ---- commands: the other party, as another customer of the server --------------------------------

    static final String USAGE = " | invite FROM_EMAIL TO_EMAIL | accept EMAIL INVITER_EMAIL | reject EMAIL INVITER_EMAIL"
            + " | remove EMAIL CONTACT_EMAIL | code EMAIL | contacts EMAIL | limit EMAIL N";

    /** A "server ..." command of this part, or null when the words are not one of them. */
    String command(String[] w) {
        String verb = w.length == 0 ? "" : w[0].toLowerCase(Locale.ROOT);
        if (!verb.matches("invite|accept|reject|remove|code|contacts|limit")) return null;
        AbsState.Customer c = w.length >= 2 ? s.customerByEmail(w[1]) : null;
        if (c == null) return w.length >= 2 ? "no customer " + w[1] : USAGE;
        try {
            if (verb.equals("code") && w.length == 2) {
                JsonObject r = newInvitationId(c);
                return c.email + " invitation code " + str(r, "InvitationId") + " valid to " + str(r, "ValidTo");
            }
            if (verb.equals("contacts") && w.length == 2) {
                return c.email + " contacts " + c.contacts.values() + " invitations " + c.invitations;
            }
            if (verb.equals("limit") && w.length == 3 && w[2].matches("[0-9]+")) {
                c.outboundContacts = Integer.parseInt(w[2]);
                return c.email + " may have " + c.outboundContacts + " contacts";
            }
            AbsState.Customer o = w.length == 3 ? s.customerByEmail(w[2]) : null;
            if (o == null) return w.length == 3 ? "no customer " + w[2] : USAGE;
            switch (verb) {
                case "invite":
                    invite(c, o);
                    return c.email + " invited " + o.email;
                case "accept":
                    accept(c, o.id);
                    return c.email + " accepted " + o.email;
                case "reject":
                    reject(c, o.id);
                    return c.email + " rejected " + o.email;
                default:
                    remove(c, o.id);
                    return c.email + " removed " + o.email;
            }
        } catch (AbsError e) {
            return verb + " refused: Rc " + e.rc;
        }
    }

    /** The customer's invitation code that is still valid, or a new one, as its own screen shows it. */
    String invitationCodeFor(String email) {
        AbsState.Customer c = s.customerByEmail(email);
        if (c == null) return null;
        for (Map.Entry<String, String> e : idOwner.entrySet()) {
            if (e.getValue().equals(c.id) && idValidTo.get(e.getKey()).isAfter(Instant.now())) return e.getKey();
        }
        return str(newInvitationId(c), "InvitationId");
    }

    /** A new invitation id of c, valid for INVITATION_ID_MINUTES; it replaces c's earlier one. */
    private JsonObject newInvitationId(AbsState.Customer c) {
        idOwner.values().removeIf(c.id::equals);
        idValidTo.keySet().retainAll(idOwner.keySet());
        String code;
        do {
            code = "1" + AbsState.randomText(s.random, AbsState.DIGITS, 9);
        } while (idOwner.containsKey(code));
        Instant validTo = Instant.now().plus(INVITATION_ID_MINUTES, ChronoUnit.MINUTES);
        idOwner.put(code, c.id);
        idValidTo.put(code, validTo);
        JsonObject o = put(new JsonObject(), "InvitationId", AbsServer.number(code));
        return put(o, "ValidTo", AbsEndpoints.DATE.format(validTo));
    }
}
