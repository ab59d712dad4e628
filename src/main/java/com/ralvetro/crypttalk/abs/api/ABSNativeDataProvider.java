/*
 * Declares key-based lookups returning bytes, a string, or characters.
 */
package com.ralvetro.crypttalk.abs.api;

public interface ABSNativeDataProvider {

    byte[] getDataFromNative(String key);

    String getStringFromNative(String key);

    char[] getCharsFromNative(String key);

}
