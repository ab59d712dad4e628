/*
 * File id, name, size, key and nonce, converted to and from JSON with default Gson settings;
 * feeding toJSON output to fromJSON restores the same field values.
 */
package com.ralvetro.crypttalk.models.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import lombok.Data;

import java.io.Serializable;

@Data
public class EncryptedFileInfo implements Serializable {
    public String fileId;
    public String fileName;
    public long fileSize;
    public String key;
    public String nonce;

    public String toJSON() {
        return new GsonBuilder()
                .create()
                .toJson(this, EncryptedFileInfo.class);
    }

    public static EncryptedFileInfo fromJSON(final String text) {
        return new Gson().fromJson(text, EncryptedFileInfo.class);
    }
}
