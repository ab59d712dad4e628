package app.security.prefs;

import com.google.gson.reflect.TypeToken;

// Type token used when deserializing stored objects.
public class SecuredTypeToken extends TypeToken<Object> {

    public final EncryptedSharedPreferences preferences;

    /**
     * Keeps the preferences instance this token was created for.
     */
    public SecuredTypeToken(final EncryptedSharedPreferences preferences) {
        this.preferences = preferences;
    }
}
