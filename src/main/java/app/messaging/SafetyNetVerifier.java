package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.contract.FileDownloader;
import app.model.safetynet.SafetyNetResponse;

/**
 * Device attestation for sign-in. The attestation service of the device vendor is not part of
 * this build, so no device verdict can be had: download answers with an unsigned token ("alg"
 * "none", empty signature) whose payload carries the nonce and false ctsProfileMatch and
 * basicIntegrity. The token vouches for nothing; the server that checks it decides whether
 * initializeclient goes on.
 */
public class SafetyNetVerifier implements FileDownloader {
    public static final String TAG = "SafetyNetVerifier";

    public SharedPreferences preferences;

    public SafetyNetVerifier(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Startup check of the attestation service; it only records that none is present.
     */
    public static void CHECK(Context context) {
        Log.i(TAG, "No attestation service in this build; attestation tokens carry no device verdict.");
    }

    /**
     * source is the server's nonce and target the SIP password; both come back in the response.
     */
    @Override
    public void download(Context context, String source, String target, FileDownloader.DownloadCallback callback) {
        String token;
        try {
            JSONObject header = new JSONObject().put("alg", "none");
            JSONObject payload = new JSONObject()
                    .put("nonce", source)
                    .put("timestampMs", System.currentTimeMillis())
                    .put("ctsProfileMatch", false)
                    .put("basicIntegrity", false);
            token = encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            // Thrown only for non-finite numbers, which none of these values is.
            throw new IllegalStateException(e);
        }
        callback.onDownloadDone(new SafetyNetResponse(target, source, token));
    }

    public static String encode(JSONObject part) {
        return Base64.encodeToString(part.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
