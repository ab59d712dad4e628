package app.security.prefs;

import d.g.c.c.a_2;

// Type token used when deserializing stored objects.
public class SecuredTypeToken extends a_2 {

    public final EncryptedSharedPreferences preferences;

    /**
     * Keeps the preferences instance this token was created for.
     */
    public SecuredTypeToken(final EncryptedSharedPreferences preferences) {
        this.preferences = preferences;
    }
}
