/*
 * Single-method contract that returns a string for a given key.
 */
package app.contract;

public interface NativeStringProvider {
    String getStringFromNative(String key);
}
