/*
 * Deletes entries from a KeyStore, either every alias or a given list, and converts EncryptedData
 * to and from text. The text is a Base64 IV, a ']' separator and Base64 data, or the data alone
 * when there is no IV. The mac field takes no part in this text form.
 */
package com.ralvetro.crypttalk.utils.security.encryption;

import android.util.Base64;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Collections;
import java.util.List;

public class EncryptionUtils {

    public static void clearKeyStore(KeyStore keyStore) throws KeyStoreException {
        if (keyStore != null) {
            // Collections.list copies the aliases first, so deleting entries does not disturb the
            // enumeration being walked.
            for (String alias : Collections.list(keyStore.aliases())) {
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            }
        }
    }

    public static EncryptedData decodeEncryptedText(String base64) {
        EncryptedData result = new EncryptedData();
        // With ']', the first part is the IV and the second is the data, and any later parts are
        // ignored. Without ']', only data is set and IV stays null, which matches the no-IV branch
        // of encodeEncryptedData.
        if (base64.contains("]")) {
            String[] encryptedContentArray = base64.split("]");
            result.setIV(Base64.decode(encryptedContentArray[0], Base64.NO_WRAP));
            result.setData(Base64.decode(encryptedContentArray[1], Base64.NO_WRAP));
        } else {
            result.setData(Base64.decode(base64, Base64.NO_WRAP));
        }
        return result;
    }

    public static String encodeEncryptedData(EncryptedData encryptedData) {
        if (encryptedData.getIV() != null) {
            return Base64.encodeToString(encryptedData.getIV(), Base64.NO_WRAP) +
                    "]" +
                    Base64.encodeToString(encryptedData.getData(), Base64.NO_WRAP);
        } else {
            return Base64.encodeToString(encryptedData.getData(), Base64.NO_WRAP);
        }
    }

    public static void clearKeyStore(KeyStore keyStore, List<String> aliases) throws KeyStoreException {
        if (keyStore != null && aliases != null) {
            for (String alias : aliases) {
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            }
        }
    }

}
