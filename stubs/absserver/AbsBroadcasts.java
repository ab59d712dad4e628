/*
 * Stand-in for the app's backend server (ABS): the broadcast lists of each customer
 * (createbroadcastmessagelist, updatebroadcastmessagelist, deletebroadcastmessagelist,
 * getbroadcastmessagelists). A list has a name (1 to 80 characters) and one or more members, each
 * a contact of its owner; a list with no name or no member is refused (100), a member who is not
 * a contact too (702). Only the owner sees, changes or deletes a list. "server lists EMAIL"
 * prints a customer's lists.
 */
package absserver;

import static absserver.AbsServer.put;
import static absserver.AbsServer.str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AbsBroadcasts {

    static final String ABS = AbsEndpoints.ABS;
    static final String USAGE = " | lists EMAIL";

    /** A broadcast list: its id, name and members (CustomerIds). */
    static class BroadcastList {
        String id, name;
        final List<String> members = new ArrayList<>();
    }

    private final AbsState s;
    /** The lists of each customer (CustomerId → ListId → list). */
    private final Map<String, Map<String, BroadcastList>> lists = new HashMap<>();
    private long nextListId = 5000001;

    private AbsBroadcasts(AbsServer server) {
        this.s = server.state;
    }

    static AbsBroadcasts install(AbsServer server) {
        AbsBroadcasts b = new AbsBroadcasts(server);
        server.route(ABS + "createbroadcastmessagelist", b::create);
        server.route(ABS + "updatebroadcastmessagelist", b::update);
        server.route(ABS + "deletebroadcastmessagelist", b::delete);
        server.route(ABS + "getbroadcastmessagelists", b::get);
        return b;
    }

    private JsonObject create(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        String name = str(req, "Name");
        if (name == null || name.trim().isEmpty() || name.length() > 80) throw new AbsError(AbsError.VALIDATION_ERROR);
        BroadcastList list = new BroadcastList();
        list.members.addAll(members(c, req));
        list.id = String.valueOf(nextListId++);
        list.name = name;
        lists.computeIfAbsent(c.id, k -> new LinkedHashMap<>()).put(list.id, list);
        return put(new JsonObject(), "ListId", AbsServer.number(list.id));
    }

    private JsonObject update(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        BroadcastList list = own(c, str(req, "ListId"));
        List<String> members = members(c, req);
        list.members.clear();
        list.members.addAll(members);
        return new JsonObject();
    }

    private JsonObject delete(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        lists.get(c.id).remove(own(c, str(req, "ListId")).id);
        return new JsonObject();
    }

    /** The lists asked for (Lists[{ListId}]), or all of the caller's when none is named. */
    private JsonObject get(JsonObject req) {
        AbsState.Customer c = s.customer(s.checkOtp(req).customerId);
        Map<String, BroadcastList> mine = lists.getOrDefault(c.id, new LinkedHashMap<>());
        List<String> asked = new ArrayList<>();
        if (req.has("Lists") && req.get("Lists").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("Lists")) {
                asked.add(AbsState.normalizeId(str(e.getAsJsonObject(), "ListId")));
            }
        }
        JsonArray found = new JsonArray();
        for (BroadcastList list : mine.values()) {
            if (!asked.isEmpty() && !asked.contains(list.id)) continue;
            JsonArray members = new JsonArray();
            for (String m : list.members) members.add(put(new JsonObject(), "MemberId", AbsServer.number(m)));
            JsonObject o = put(new JsonObject(), "ListId", AbsServer.number(list.id));
            put(o, "Name", list.name);
            found.add(put(o, "Members", members));
        }
        return put(new JsonObject(), "FoundLists", found);
    }

    /** The caller's list with this id; another's or an unknown one is refused (100). */
    private BroadcastList own(AbsState.Customer c, String listId) {
        BroadcastList list = lists.getOrDefault(c.id, new HashMap<>()).get(AbsState.normalizeId(listId));
        if (list == null) throw new AbsError(AbsError.VALIDATION_ERROR);
        return list;
    }

    /** The request's Members[{MemberId}]: one or more, each a contact of the caller, each once. */
    private List<String> members(AbsState.Customer c, JsonObject req) {
        List<String> ids = new ArrayList<>();
        if (req.has("Members") && req.get("Members").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("Members")) {
                String id = AbsState.normalizeId(str(e.getAsJsonObject(), "MemberId"));
                if (id == null) throw new AbsError(AbsError.VALIDATION_ERROR);
                if (!c.contacts.containsKey(id)) throw new AbsError(AbsError.CUSTOMER_IS_NOT_CONTACT);
                if (!ids.contains(id)) ids.add(id);
            }
        }
        if (ids.isEmpty()) throw new AbsError(AbsError.VALIDATION_ERROR);
        return ids;
    }

    /** "lists EMAIL": a customer's broadcast lists; null for other commands. */
    String command(String[] w) {
        if (w.length != 2 || !w[0].equalsIgnoreCase("lists")) return null;
        AbsState.Customer c = s.customerByEmail(w[1]);
        if (c == null) return "no customer " + w[1];
        StringBuilder t = new StringBuilder("broadcast lists of " + c.email + ":");
        for (BroadcastList list : lists.getOrDefault(c.id, new LinkedHashMap<>()).values()) {
            t.append("\n  ").append(list.id).append(' ').append(list.name).append(':');
            for (String m : list.members) {
                AbsState.Customer member = s.customer(m);
                t.append(' ').append(member == null ? m : member.email);
            }
        }
        return t.toString();
    }
}
