/*
 * Holds one key exchange entry: protocol version, session id, DH public key and signature. It is
 * built with chained setters and serialized as one semicolon-joined line. sessionId is stored as
 * the Base64 of a big-endian BigInteger, and decodeSessionId turns it back into decimal for
 * toString and encodeToBase64. equals and hashCode cover all four fields and treat null fields as
 * equal to each other.
 */
package app.audio;

import android.util.Base64;

import java.math.BigInteger;

public class KeyExchangeInfo {
    public Integer protocolVersion;
    public String signature, dhPublicKey, sessionId;

    public KeyExchangeInfo setDhPublicKey(String dhPublicKey) {
        this.dhPublicKey = dhPublicKey;
        return this;
    }

    public KeyExchangeInfo setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public KeyExchangeInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public Integer getProtocolVersion() {
        return protocolVersion;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof KeyExchangeInfo)) return false;
        KeyExchangeInfo other = (KeyExchangeInfo) o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Integer this$protocolVersion = this.getProtocolVersion();
        Integer other$protocolVersion = other.getProtocolVersion();
        if (this$protocolVersion == null ? other$protocolVersion != null : !this$protocolVersion.equals(other$protocolVersion))
            return false;
        String this$sessionId = this.getSessionId();
        String other$sessionId = other.getSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId))
            return false;
        String this$signature = this.getSignature();
        String other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature))
            return false;
        String this$dhPublicKey = this.getDhPublicKey();
        String other$dhPublicKey = other.getDhPublicKey();
        if (this$dhPublicKey == null ? other$dhPublicKey != null : !this$dhPublicKey.equals(other$dhPublicKey))
            return false;
        return true;
    }

    public String encodeToBase64() {
        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 on one line
        // with no newline characters.
        return Base64.encodeToString(this.toString().getBytes(), Base64.NO_WRAP);
    }

    @Override
    public int hashCode() {
        // A null field contributes 43. With all four fields null the result is
        // ((((1*59+43)*59+43)*59+43)*59+43) = 21100921.
        int PRIME = 59;
        int result = 1;
        Integer $protocolVersion = this.getProtocolVersion();
        result = result * PRIME + ($protocolVersion == null ? 43 : $protocolVersion.hashCode());
        String $sessionId = this.getSessionId();
        result = result * PRIME + ($sessionId == null ? 43 : $sessionId.hashCode());
        String $signature = this.getSignature();
        result = result * PRIME + ($signature == null ? 43 : $signature.hashCode());
        String $dhPublicKey = this.getDhPublicKey();
        result = result * PRIME + ($dhPublicKey == null ? 43 : $dhPublicKey.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Example: session bytes 0x01 0x2C with version 2 give "300;2;<dh>;<sig>". Any null field
        // prints as "null".
        return this.decodeSessionId() + ";" + this.protocolVersion + ";" + this.dhPublicKey + ";" + this.signature;
    }

    public boolean canEqual(Object other) {
        return other instanceof KeyExchangeInfo;
    }

    public final String decodeSessionId() {
        // BigInteger reads the decoded bytes as big-endian two's complement, so a leading byte of
        // 0x80 or more gives a negative number. The bytes 0x01 0x2C give 300.
        return new BigInteger(Base64.decode(sessionId, Base64.NO_WRAP)).toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public KeyExchangeInfo setProtocolVersion(Integer protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public String getDhPublicKey() {
        return dhPublicKey;
    }
}
