/*
 * Response returning one KeyData for a requested key exchange; nothing initializes the field, so
 * it stays null until set.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.KeyData;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class RequestIMKeyExchangeResponse extends ResponseBase {

    public KeyData keyData;

    @Override
    public String toString() {
        return "RequestIMKeyExchangeResponse(" +
                "keyData=" + keyData +
                ")";
    }
}
