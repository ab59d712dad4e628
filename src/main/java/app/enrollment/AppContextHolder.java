/*
 * Bundles an Android Context with a SecureCredentialStore so both can be passed around as one
 * mutable holder object.
 */
package app.enrollment;

import android.content.Context;

import app.contract.SecureCredentialStore;

public class AppContextHolder {

    public Context context;
    public SecureCredentialStore registry;

    public AppContextHolder(Context context, SecureCredentialStore registry) {
        this.context = context;
        this.registry = registry;
    }
}
