/*
 * Validated key-exchange record holding protocol version, exchange id, signature and DH key.
 * toString joins these with semicolons after turning the Base64 id into a decimal number, and
 * toBase64String Base64-encodes that whole line.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.DHKey;
import com.ralvetro.crypttalk.abs.validation.types.DHSignature;
import com.ralvetro.crypttalk.abs.validation.types.ExchangeId;
import com.ralvetro.crypttalk.abs.validation.types.ProtocolVersion;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class KeyData {
    @NotNull
    @ProtocolVersion
    public Integer protocolVersion;

    @NotNull
    @ExchangeId
    public String id;

    @NotNull
    @DHSignature
    public String signature;

    @SerializedName("DHKey")
    @NotNull
    @DHKey
    public String DHKey;

    /**
     * Null or empty ids come back as "null" or "". Otherwise the decoded bytes are read as a
     * signed big-endian integer, so bytes 0x01 0x00 give "256".
     */
    private String decodeId() {
        if (id == null || id.isEmpty()) {
            return String.valueOf(id);
        }
        return new BigInteger(Base64.decode(id, Base64.NO_WRAP)).toString();
    }

    public String toBase64String() {
        // Uses the platform default charset and NO_WRAP, so the result has no line breaks.
        return Base64.encodeToString(toString().getBytes(), Base64.NO_WRAP);
    }

    @Override
    public String toString() {
        // Replaces the Lombok toString; the order is id, version, key, signature, and null fields
        // print as "null".
        return decodeId() + ";" + protocolVersion + ";" + DHKey + ";" + signature;
    }
}
