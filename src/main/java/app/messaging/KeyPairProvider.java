/*
 * Generates a key pair through one native marshaling call and keeps both parts it returns. The
 * result's Base64 certificate is decoded and split on commas into a primary and a tertiary part.
 * The tertiary part is stripped of its dash-delimited armor and line breaks, and both parts are
 * saved as a ParticipantPair. convert returns the normalized tertiary part, or null when the
 * native call raises MarshalException.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ralvetro.crypttalk.inttalk.KeyMarshaling;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;

import app.audio.SecureBuffer;
import app.contract.StringConverter;
import d.d.a.f.fetch.DataFetcher;
import app.database.ParticipantPair;

import java.util.Arrays;
import java.util.List;

public class KeyPairProvider implements StringConverter {

    public Context context;
    public SharedPreferences preferences;
    public DataFetcher taskExecutor;

    public KeyPairProvider(Context context, SharedPreferences preferences, DataFetcher taskExecutor) {

        this.context = context;
        this.preferences = preferences;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public String convert(String partialCertificate) {

        KeyMarshaling marshal = new KeyMarshaling();
        marshal.setKeyName("GenerateKeyPair");
        marshal.setCustomerId(partialCertificate);

        try {

            // The native call hands back the filled request, which is cast back to KeyMarshaling;
            // Base64 flag 0 is DEFAULT.
            marshal = (KeyMarshaling) Marshal.callNative(marshal);

            String base64Decoded = new String(Base64.decode(marshal.getCertificate(), 0));

            // At least two comma-separated parts are needed; with fewer, get(1) throws
            // IndexOutOfBoundsException, which is not caught here.
            List<String> certificateParticipants = Arrays.asList(base64Decoded.split(","));

            String primaryParticipant = certificateParticipants.get(0);
            String tertiaryParticipant = certificateParticipants.get(1);

            String tertiaryParticipantNormalized = normalizeCertificate(tertiaryParticipant);

            ParticipantPair pair = new ParticipantPair();
            // The primary part is stored as its bytes in the platform default charset; the
            // tertiary part is stored in its normalized string form.
            pair.setPrimary(new SecureBuffer(primaryParticipant.getBytes()));
            pair.setTertiary(new SecureBuffer(tertiaryParticipantNormalized));
            pair.save();

            return tertiaryParticipantNormalized;

        } catch (MarshalException e) {

            e.printStackTrace();
        }

        return null;
    }

    // Drops the dash-delimited header and footer and removes line breaks.
    public final String normalizeCertificate(String certificate) {

        if (certificate == null) return null;

        // The input must be at least 100 characters long, or substring throws. Example: if the
        // last dash among the first 100 characters is at index 26, the head keeps indices 27 to
        // 99; if the first dash after index 100 is at index 160, the tail keeps indices 100 to
        // 159.
        String startBehindLinePart = certificate.substring(0, 100);
        String linePart = certificate.substring(100);

        while (startBehindLinePart.contains("-")) {
            startBehindLinePart = startBehindLinePart.substring(1);
        }

        while (linePart.contains("-")) {
            linePart = linePart.substring(0, linePart.length() - 1);
        }

        return (startBehindLinePart + linePart).replace("\n", "");
    }
}
