/*
 * Extends Android SharedPreferences so stored values can be read back as raw byte arrays or as
 * Serializable objects, each with a fallback default.
 */
package com.ralvetro.crypttalk.utils.security.preferences;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface SecuredPreferences extends SharedPreferences {
    byte[] getBytes(String key, @Nullable byte[] defValue);
    <T extends Serializable> T getObject(String key, @Nullable T defValue);
}
