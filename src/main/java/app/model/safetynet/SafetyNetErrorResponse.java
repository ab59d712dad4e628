package app.model.safetynet;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A failed attestation: the status code of the failure and the nonce and SIP password to retry
 * with.
 */
@Getter
@AllArgsConstructor
public class SafetyNetErrorResponse {
    public int statusCode;
    public String nonce;
    public String sipPassword;
}
