/*
 * Carries enabled and visible flags and an optional SecureString secret; the two-flag constructor
 * leaves secret null, so getSecret returns null for those events.
 */
package app.event;

import com.ralvetro.crypttalk.utils.security.SecureString;

public class SecureToggleEvent {
    /**
     * All three fields are public and non-final, so holders can change them after construction.
     */
    public boolean enabled;

    public boolean visible;

    public SecureString secret;

    public SecureToggleEvent(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public SecureString getSecret() {
        return secret;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SecureToggleEvent(boolean enabled, boolean visible, SecureString secret) {
        this.enabled = enabled;
        this.visible = visible;
        this.secret = secret;
    }
}
