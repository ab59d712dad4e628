/*
 * Both fields are final and set once; the single-argument constructor delegates to the
 * two-argument one, passing null as the label.
 */
package app.event;

import com.ralvetro.crypttalk.utils.security.SecureString;

/**
 * Event carrying a secret and an optional label.
 */
public class CredentialEvent {

    public final SecureString secret;
    public final String label;

    public CredentialEvent(SecureString secret) {
        this(secret, null);
    }

    public CredentialEvent(SecureString secret, String label) {
        this.secret = secret;
        this.label = label;
    }
}
