/*
 * Pairs raw file bytes with the EncryptedFileInfo metadata describing them.
 */
package com.ralvetro.crypttalk.models.message;

import java.io.Serializable;

import lombok.Data;

@Data
public class EncryptedFile implements Serializable {
    public byte[] data;
    public EncryptedFileInfo info;
}
