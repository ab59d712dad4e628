/*
 * Static setters that let a dependency-injection component fill three public fields of the
 * create-broadcast fragment. Each method only assigns the passed object, and calling one again
 * replaces the earlier value.
 */
package app.ui.broadcast.wiring;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.enrollment.ContactManager;

/**
 * Dagger member injector for CreateBroadcastMessageListFragment. SharedPreferences go into
 * preferences, the ContactManager into contactStore and the BroadcastListManager into listManager.
 */
public final class CreateBroadcastFragmentInjector {
    public CreateBroadcastFragmentInjector() {
    }

    public static void injectSharedPreferences(CreateBroadcastMessageListFragment instance, SharedPreferences sharedPreferences) {
        instance.preferences = sharedPreferences;
    }

    /**
     * The method name says preferences, but the argument is the ContactManager. The
     * SharedPreferences come in through injectSharedPreferences above.
     */
    public static void injectPreferences(CreateBroadcastMessageListFragment instance, ContactManager preferences) {
        instance.contactStore = preferences;
    }

    public static void injectResultCallbacks(CreateBroadcastMessageListFragment instance, BroadcastListManager resultCallbacks) {
        instance.listManager = resultCallbacks;
    }
}
