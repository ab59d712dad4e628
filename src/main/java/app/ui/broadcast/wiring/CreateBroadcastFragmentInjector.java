package app.ui.broadcast.wiring;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.core.client.enrollment.ContactStore;

import dagger.MembersInjector;

/**
 * Dagger member injector for CreateBroadcastMessageListFragment. SharedPreferences go into
 * preferences, the ContactStore into contactStore and the BroadcastListManager into listManager.
 */
public final class CreateBroadcastFragmentInjector implements MembersInjector<CreateBroadcastMessageListFragment> {
    public CreateBroadcastFragmentInjector() {
    }

    public static void injectSharedPreferences(CreateBroadcastMessageListFragment instance, SharedPreferences sharedPreferences) {
        instance.preferences = sharedPreferences;
    }

    public static void injectPreferences(CreateBroadcastMessageListFragment instance, ContactStore preferences) {
        instance.contactStore = preferences;
    }

    public static void injectResultCallbacks(CreateBroadcastMessageListFragment instance, BroadcastListManager resultCallbacks) {
        instance.listManager = resultCallbacks;
    }
}
