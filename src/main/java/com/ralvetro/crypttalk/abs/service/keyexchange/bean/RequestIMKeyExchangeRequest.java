/*
 * Request naming, by a BigInteger id, the contact for which a key exchange is asked.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class RequestIMKeyExchangeRequest extends RequestBase {

    @NotNull
    @CustomerId
    public BigInteger contactId;

    @Override
    public String toString() {
        return "RequestIMKeyExchangeRequest(" +
                "contactId=" + contactId +
                ")";
    }
}
