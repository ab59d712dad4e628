/*
 * Supplies the values that the ABSServiceConfig interface asks for: client and OS version strings,
 * device identifiers, pin and certificate names, and the default server address and domain. Values
 * built from Build fields pass through sanitize, so they carry no spaces or unsupported
 * characters. Every other value is a fixed constant.
 */
package app.config;

import android.os.Build;

import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AbsServiceConfig implements ABSServiceConfig {

    /**
     * Puts an "A" prefix before the release and joins it to the incremental build with a dot. For
     * example, release 13 and incremental 1234 give A131234 before the dot is added, and A13.1234
     * in the result.
     */
    @Override
    public String clientOSVersion() {
        return sanitize("A" + Build.VERSION.RELEASE
                + "." + Build.VERSION.INCREMENTAL);
    }

    @Override
    public String clientVersion() {
        return "4.1.0.3320";
    }

    @Override
    public String deviceType() {
        // The brand is uppercased before joining. Spaces in the model are then stripped by
        // sanitize, so a model of "Pixel 7" ends up as Pixel7.
        return sanitize(Build.BRAND.toUpperCase()
                + "-" + Build.MODEL);
    }

    @Override
    public HashMap<String, String> pins() {
        // A new map is built on every call, so a caller that edits it changes only its own copy.
        HashMap<String, String> pins = new HashMap<>();
        pins.put("abs.msgnet.example", "abs_crypttalk_net_pin");
        pins.put("devabs.msgnet.example", "devabs_crypttalk_com_pin");
        pins.put("ServerDE01", "arenimde01_pin");
        return pins;
    }

    @Override
    public String platformString() {
        return sanitize("A" + Build.VERSION.RELEASE + "-"
                + Build.VERSION.INCREMENTAL + "-"
                + Build.MODEL);
    }

    @Override
    public List<String> serverCerts() {
        // A new list is built on every call, in the same fixed order each time.
        List<String> certs = new ArrayList<>();
        certs.add("server_cert");
        certs.add("arenimde01");
        return certs;
    }

    @Override
    public String absUrlKey() {
        return "abs_url";
    }

    @Override
    public String applicationType() {
        return "YOUR_APPLICATION_TYPE";
    }

    @Override
    public String clientCert() {
        return "client_cert";
    }

    @Override
    public String defaultAbsUrl() {
        return "https://abs.msgapp.example:443/";
    }

    @Override
    public String defaultDomain() {
        return "msgapp.example";
    }

    // Removes spaces and unsupported characters and shortens long values
    public static String sanitize(String value) {
        // Spaces are removed first. The regex then drops any remaining character outside the
        // allowed set, such as parentheses, so "Pixel 7 (x)" becomes Pixel7x.
        value = value.replace(" ", "");
        value = value.replaceAll("[^A-Za-z0-9-\\.]",
                "");
        // Only values longer than 50 characters are shortened. Shorter ones pass through
        // unchanged.
        if (value.length() > 50) {
            value = value.substring(0, 49);
        }
        return value;
    }
}
