/*
 * Static wrapper that passes a string to a native JNI method and returns its result.
 */
package com.ralvetro.crypttalk.nativedata;

public class NativeDataProvider {
    public native static String getDataFromNativeJni(String value);

    public static String getNativeData(String value) {
        return getDataFromNativeJni(value);
    }
}
