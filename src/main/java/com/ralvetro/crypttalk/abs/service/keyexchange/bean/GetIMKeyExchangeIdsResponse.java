/*
 * Response carrying key exchange ids as strings, with fluent chained accessors from Lombok and a
 * hand-written toString that Lombok leaves in place.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.annotations.MaxOccurs;
import com.ralvetro.crypttalk.abs.validation.types.ExchangeId;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class GetIMKeyExchangeIdsResponse extends ResponseBase {

    @MaxOccurs(10)
    @ExchangeId
    public List<String> ids = new ArrayList<>();

    @Override
    public String toString() {
        return "GetIMKeyExchangeIdsResponse(" +
                "ids=" + ids +
                ")";
    }
}
