/*
 * Starts an asynchronous Firebase instance id request as soon as the handler is constructed. When
 * the task completes, its result goes to an InstanceIdCompleteListener, which is given this
 * handler, the preferences and the context. The constructor itself only stores the preferences.
 */
package com.ralvetro.crypttalk.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import d.d.a.fcm.InstanceIdCompleteListener;
import app.logging.LogManager;

public class FcmInstanceIdHandler {

    public SharedPreferences preferences;

    public FcmInstanceIdHandler(Context context, SharedPreferences preferences) {
        this.preferences = preferences;

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new InstanceIdCompleteListener(this, preferences, context));
        LogManager.appLogger.debug("FcmInstanceIdHandler created");
    }
}
