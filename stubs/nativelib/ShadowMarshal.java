/*
 * Robolectric shadow that binds the native methods of the app's Marshal class (libinttalksdk) to
 * the Java stand-in NativeEngine. Registered in src/test/resources/robolectric.properties.
 */
package nativelib;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ralvetro.crypttalk.inttalk.marshal.Marshal", isInAndroidSdk = false)
public class ShadowMarshal {

    @Implementation
    protected static String javaToNativeMessage(String json, Context context) {
        return NativeEngine.handle(json);
    }

    /** The c-ares DNS resolver needs no set-up here: the JVM resolves names itself. */
    @Implementation
    protected static void setupCares(Context context) {
    }
}
