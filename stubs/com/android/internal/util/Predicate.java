/*
 * Stand-in for the Android platform's internal interface com.android.internal.util.Predicate,
 * which newer platform versions (and Robolectric's android-all for SDK 35) no longer hold; ACRA
 * 4.9.2 uses it to read its own process name.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
