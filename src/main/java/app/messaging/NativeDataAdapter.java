/*
 * Reads values from the native data provider by key. The string form is returned as it is, while
 * the byte and char forms decode it as Base64 with NO_WRAP; the chars are built through the
 * platform default charset.
 */
package app.messaging;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.nativedata.NativeDataProvider;

import app.contract.NativeStringProvider;

public class NativeDataAdapter implements ABSNativeDataProvider, NativeStringProvider {

    @Override
    public byte[] getDataFromNative(String key) {

        String base64 = NativeDataProvider.getNativeData(key);

        return Base64.decode(base64, Base64.NO_WRAP);
    }

    @Override
    public String getStringFromNative(String key) {

        return NativeDataProvider.getNativeData(key);
    }

    @Override
    public char[] getCharsFromNative(String key) {

        String base64 = NativeDataProvider.getNativeData(key);

        return new String(Base64.decode(base64, Base64.NO_WRAP)).toCharArray();
    }
}
