/*
 * Stand-in for the native library nativedatalibrary, which holds the app's built-in configuration
 * values (TLS certificates, keys and pins of the backend). The backend's TLS values come from the
 * backend stand-in (absserver.AbsServer, started on first use): "server_cert" and "arenimde01" give
 * the Base64 of its test CA certificate, "client_cert" the Base64 of the client PKCS12 and
 * "password" the Base64 of that PKCS12's password. Every other key is a setting of this machine:
 * the system property "nativelib.KEY" gives the value of KEY (Base64 text, as the library returns
 * it); a key without a setting gives the empty text.
 */
package nativelib;

import absserver.AbsServer;

public class NativeData {

    public static String get(String key) {
        switch (key) {
            case "server_cert":
            case "arenimde01":
                return AbsServer.get().caCertificateBase64();
            case "client_cert":
                return AbsServer.get().clientPkcs12Base64();
            case "password":
                return AbsServer.get().clientPasswordBase64();
            default:
                return System.getProperty("nativelib." + key, "");
        }
    }
}
