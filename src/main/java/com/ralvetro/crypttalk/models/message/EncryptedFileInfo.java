package com.ralvetro.crypttalk.models.message;

import d.g.c.j_2;
import d.g.c.k_2;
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
        return new k_2()
                .a()
                .a(this, EncryptedFileInfo.class);
    }

    /**
     * Has no null or error handling of its own; whatever the parser yields or throws reaches the
     * caller.
     */
    public static EncryptedFileInfo fromJSON(final String text) {
        return new j_2().a(text, EncryptedFileInfo.class);
    }
}
