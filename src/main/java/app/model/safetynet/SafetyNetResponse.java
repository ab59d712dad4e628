package app.model.safetynet;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A finished attestation: the SIP password and nonce it was asked with (deviceId holds the nonce)
 * and the attestation JWS token.
 */
@Getter
@AllArgsConstructor
public class SafetyNetResponse {
    public String password;
    public String deviceId;
    public String token;
}
