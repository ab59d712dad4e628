/*
 * The backend server stand-in's settings endpoints: the own profile (modifyowncontactdata), the
 * in-app products (getiapproducts) and the store receipt check (validatebilling). It keeps its own
 * product list and each customer's product state. No store signature can be checked here, so every
 * receipt is refused; a product is granted only by an administrator's command.
 */
package absserver;

import static absserver.AbsError.*;
import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AbsSettings {

    static final int INVALID_RECEIPT = 408;
    static final String ABS = "abs/service/remote/";

    /** A product the stand-in sells: id, store SKU, name, duration in months, contacts, conference. */
    static final class Product {
        final String id, productId, displayName;
        final int months, maxContacts;
        final boolean conference;

        Product(String id, String productId, String displayName, int months, int maxContacts, boolean conference) {
            this.id = id;
            this.productId = productId;
            this.displayName = displayName;
            this.months = months;
            this.maxContacts = maxContacts;
            this.conference = conference;
        }
    }

    /** One customer's state of one product: when bought and until when it runs. */
    static final class Owned {
        Instant purchased, expires;
    }

    static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("talk.basic.monthly", new Product("1", "talk.basic.monthly", "Basic", 1, 10, false));
        PRODUCTS.put("talk.pro.yearly", new Product("2", "talk.pro.yearly", "Pro", 12, 100, true));
    }

    private final AbsState s;
    /** CustomerId → (ProductId → state). */
    final Map<String, Map<String, Owned>> owned = new HashMap<>();
    /** CustomerId → the profile flags the customer changed (EmailNotificationAllowed ...). */
    final Map<String, JsonObject> flags = new HashMap<>();

    private AbsSettings(AbsServer server) {
        this.s = server.state;
    }

    static AbsSettings install(AbsServer server) {
        AbsSettings e = new AbsSettings(server);
        server.route(ABS + "modifyowncontactdata", e::modifyOwnContactData);
        server.route(ABS + "getiapproducts", e::products);
        server.route(ABS + "validatebilling", e::validateBilling);
        return e;
    }

    /** The profile of a customer as this stand-in keeps it (names, language and changed flags). */
    JsonObject profile(String email) {
        AbsState.Customer c = s.customerByEmail(email);
        JsonObject o = put(new JsonObject(), "FirstName", c.firstName);
        put(o, "LastName", c.lastName);
        put(o, "DisplayName", c.displayName);
        put(o, "Title", c.title);
        put(o, "Language", c.language);
        JsonObject f = flags.get(c.id);
        if (f != null) f.entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
        return o;
    }

    private JsonObject modifyOwnContactData(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        if (str(req, "FirstName") != null) c.firstName = str(req, "FirstName");
        if (str(req, "LastName") != null) c.lastName = str(req, "LastName");
        if (str(req, "DisplayName") != null) c.displayName = str(req, "DisplayName");
        if (str(req, "Title") != null) c.title = str(req, "Title");
        if (str(req, "Language") != null) c.language = str(req, "Language");
        for (String key : new String[]{"EmailInvAllowed", "EmailSendAllowed", "EmailNotificationAllowed", "PasscodeCache"}) {
            JsonElement v = req.get(key);
            if (v != null && !v.isJsonNull()) flags.computeIfAbsent(c.id, k -> new JsonObject()).add(key, v);
        }
        return new JsonObject();
    }

    private JsonObject products(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        Map<String, Owned> mine = owned.getOrDefault(c.id, new HashMap<>());
        JsonArray list = new JsonArray();
        for (Product p : PRODUCTS.values()) {
            JsonObject o = put(new JsonObject(), "Id", p.id);
            put(o, "ProductId", p.productId);
            put(o, "DisplayName", p.displayName);
            put(o, "Duration", p.months);
            put(o, "Unit", "M");
            put(o, "Trial", "F");
            put(o, "MaxContacts", p.maxContacts);
            put(o, "Conference", p.conference ? "T" : "F");
            Owned state = mine.get(p.productId);
            if (state != null) {
                put(o, "PurchaseDate", AbsEndpoints.DATE.format(state.purchased));
                put(o, "ExpiryDate", AbsEndpoints.DATE.format(state.expires));
            }
            list.add(o);
        }
        return put(new JsonObject(), "Products", list);
    }

    /**
     * Refuses every receipt (408, each one listed in FailedPurchases): no Play signature can be
     * checked here, and the licence stays as it was.
     */
    private JsonObject validateBilling(JsonObject req) {
        s.checkOtp(req);
        JsonArray failed = new JsonArray();
        JsonElement purchases = req.get("Purchases");
        if (purchases != null && purchases.isJsonArray()) {
            for (JsonElement p : purchases.getAsJsonArray()) {
                String json = p.isJsonObject() ? str(p.getAsJsonObject(), "OriginalJson") : null;
                failed.add(json == null ? "" : json);
            }
        }
        AbsError refused = new AbsError(INVALID_RECEIPT);
        refused.extra.add("FailedPurchases", failed);
        throw refused;
    }

    /**
     * "product EMAIL PRODUCTID days N": an administrator grants a product for N days;
     * "profile EMAIL": the own profile as this stand-in keeps it.
     */
    String command(String[] w) {
        if (w.length == 2 && w[0].equalsIgnoreCase("profile")) {
            return s.customerByEmail(w[1]) == null ? "no such customer" : profile(w[1]).toString();
        }
        if (w.length == 5 && w[0].equalsIgnoreCase("product") && w[3].equals("days")) {
            AbsState.Customer c = s.customerByEmail(w[1]);
            if (c == null || !PRODUCTS.containsKey(w[2])) return "no such customer or product";
            Owned o = new Owned();
            o.purchased = Instant.now();
            o.expires = o.purchased.plus(Integer.parseInt(w[4]), ChronoUnit.DAYS);
            owned.computeIfAbsent(c.id, k -> new HashMap<>()).put(w[2], o);
            return c.email + " has " + w[2] + " until " + AbsEndpoints.DATE.format(o.expires);
        }
        return null;
    }
}
