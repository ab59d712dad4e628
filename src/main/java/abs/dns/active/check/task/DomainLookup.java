package abs.dns.active.check.task;

import android.content.Context;
import android.util.Pair;

import java.util.Hashtable;

import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

/**
 * Looks the server up in the domain's DNS service record (_abs._tcp.DOMAIN). Where the platform
 * offers no DNS directory lookup, or the domain has no such record, there is no answer (null) and
 * the caller probes the usual host names instead.
 */
public class DomainLookup {

    public static Pair<String, Integer> resolve(Context context, String domain) {
        try {
            Hashtable<String, String> env = new Hashtable<>();
            env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
            Attribute srv = new InitialDirContext(env)
                    .getAttributes("_abs._tcp." + domain, new String[] {"SRV"}).get("SRV");
            if (srv == null || srv.size() == 0) {
                return null;
            }
            // priority weight port target
            String[] record = srv.get(0).toString().split(" ");
            String host = record[3].endsWith(".") ? record[3].substring(0, record[3].length() - 1) : record[3];
            return new Pair<>(host, Integer.parseInt(record[2]));
        } catch (Exception | NoClassDefFoundError e) {
            return null;
        }
    }
}
