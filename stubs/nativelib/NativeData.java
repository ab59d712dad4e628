/*
 * Stand-in for the native library nativedatalibrary, which holds the app's built-in configuration
 * values (TLS certificates, keys and pins of the backend). Here they are settings of this machine:
 * the system property "nativelib.KEY" gives the value of KEY (Base64 text, as the library returns
 * it); a key without a setting gives the empty text.
 */
package nativelib;

public class NativeData {

    public static String get(String key) {
        return System.getProperty("nativelib." + key, "");
    }
}
