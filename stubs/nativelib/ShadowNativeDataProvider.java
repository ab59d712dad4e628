/*
 * Robolectric shadow that binds NativeDataProvider.getDataFromNativeJni (libnativedatalibrary, the
 * app's built-in configuration values) to the stand-in NativeData. Registered in
 * src/test/resources/robolectric.properties.
 */
package nativelib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ralvetro.crypttalk.nativedata.NativeDataProvider", isInAndroidSdk = false)
public class ShadowNativeDataProvider {

    @Implementation
    protected static String getDataFromNativeJni(String key) {
        return NativeData.get(key);
    }
}
