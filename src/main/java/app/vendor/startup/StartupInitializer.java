package app.vendor.startup;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Start-up work of the application: initialises DBFlow with the generated database holder.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void initialize(Context context) {
        FlowManager.init(context);
    }
}
