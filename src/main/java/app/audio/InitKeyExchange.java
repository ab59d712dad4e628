/*
 * Parses a semicolon-separated key-exchange record into a session id, a protocol version, a public
 * key and a signature; Lombok adds getters, equals, hashCode and toString.
 */
package app.audio;

import android.util.Base64;

import java.math.BigInteger;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class InitKeyExchange {
    public String sessionId;
    public int protocolVersion;
    public byte[] publicKey;
    public byte[] signature;

    public InitKeyExchange(String data) {
        String fields[] = data.split(";");

        // Field 0 is a decimal integer re-encoded as the Base64 of its BigInteger bytes; for
        // example, 255 gives bytes 00 FF and "AP8=". Fewer than four fields throws
        // ArrayIndexOutOfBoundsException.
        sessionId = Base64.encodeToString(new BigInteger(fields[0]). toByteArray(), Base64.NO_WRAP);
        protocolVersion = new Integer(fields[1]);
        publicKey = Base64.decode(fields[2], Base64.NO_WRAP);
        signature = Base64.decode(fields[3], Base64.NO_WRAP);
    }

}
