/*
 * Bridges Java and a native library through JSON text. callNative serializes a request with Gson
 * and passes it, with the stored application context, to the native side. It rebuilds the reply as
 * a MarshalObject, runs its Execute, and returns it. In the other direction, native code calls the
 * kept static methods either to log or to deliver a message, which is executed and then answered
 * with JSON or posted on the default EventBus. loadNativeLibraries must run first, since it stores
 * the context that callNative passes on.
 */
package com.ralvetro.crypttalk.inttalk.marshal;

import android.content.Context;

import androidx.annotation.Keep;

import app.audio.Log2;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class Marshal {
    public static Context appContext = null;

    /**
     * A library that fails to load is logged as fatal but not rethrown, so later libraries are
     * still loaded and setupCares still runs.
     */
    public static void loadNativeLibraries(Context context, String[] libs) {
        appContext = context;

        for (int i = 0; i < libs.length; i++) {
            try {
                System.loadLibrary(libs[i]);
            } catch (UnsatisfiedLinkError ex) {
                Log2.logFatal(ex.toString());
            }
        }

        setupCares(context);
    }

    public static MarshalObject callNative(MarshalObject req) throws MarshalException {
        String json = javaToNativeMessage((new Gson()).toJson(req), appContext);

        // A null or empty reply from native becomes a null result rather than an exception.
        if (null != json && !json.isEmpty()) {
            MarshalObject o = MarshalObject.deserializeFromJson(json);
            // MarshalException is itself a MarshalObject, so an error reply deserializes like any
            // other message and is thrown here instead of being executed.
            if (o instanceof MarshalException) {
                throw (MarshalException) o;
            }
            o.Execute();
            return o;
        } else {
            return null;
        }
    }

    public static native String javaToNativeMessage(String json, Context context);

    public static native void setupCares(Context context);

    @Keep
    public static void nativeToJavaLog(int level, String msg) {
        switch (level) {
            case 0:
                Log2.logVerbose(msg);
                break;

            case 1:
                Log2.logInfo(msg);
                break;

            case 2:
                Log2.logError(msg);
                break;

            case 3:
                Log2.logNotice(msg);
                break;

            case 4:
                Log2.logDebug(msg);
                break;

            default:
                Log2.logDebug(msg);
                break;
        }
    }

    @Keep
    public static String nativeToJavaMessage(String json) {
        // Execute's return value picks the path: a non-null result is serialized and handed back
        // to native as the answer, while null treats the message as an event that is posted to the
        // bus, and native receives null.
        MarshalObject o = MarshalObject.deserializeFromJson(json);
        MarshalObject response = o.Execute();
        if (response != null) {
            return (new Gson()).toJson(response);
        } else {
            dispatchObject(o);
            return null;
        }
    }

    public static MarshalObject dispatchObject(MarshalObject o) {
        EventBus.getDefault().post(o);
        return null;
    }
}
