/*
 * Request uploading a batch of KeyData entries to synchronize a key exchange pool.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.KeyData;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.MaxOccurs;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class SynchronizeIMKeyExchangePoolRequest extends RequestBase {

    @MaxOccurs(100)
    public List<KeyData> keyData = new ArrayList<>();

    @Override
    public String toString() {
        return "SynchronizeIMKeyExchangePoolRequest(" +
                "keyData=" + keyData +
                ")";
    }
}
