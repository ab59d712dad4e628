/*
 * Receives the result of a Firebase instance-ID request, saves the returned FCM token in
 * SharedPreferences under the key held in the fcmtoken string resource, and logs it.
 */
package d.d.a.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fcm.FcmInstanceIdHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.logging.LogManager;

public class InstanceIdCompleteListener implements OnCompleteListener<InstanceIdResult>
{
    public final FcmInstanceIdHandler handler;
    public final SharedPreferences preferences;
    public final Context context;

    public InstanceIdCompleteListener(FcmInstanceIdHandler handler, SharedPreferences preferences, Context context)
    {
        this.handler = handler;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task)
    {
        // On failure the method returns before touching preferences, so any earlier token stays
        // stored.
        if (!task.isSuccessful())
        {
            LogManager.appLogger.error("FCM instance ID generation failed: " + task.getException().getMessage());
            return;
        }

        String token = task.getResult().getToken();
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // getString on the next line already reads the new token.
        preferences.edit().putString(context.getString(R.string.fcmtoken), token).apply();
        LogManager.appLogger.debug("Fcm token: " + preferences.getString(context.getString(R.string.fcmtoken), ""));
    }
}
