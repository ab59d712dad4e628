/*
 * Request listing purchases to validate plus a forced flag; both public fields start as null.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.Purchase;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class ValidateBillingRequest extends RequestBase {

    public List<Purchase> purchases;
    /**
     * Boxed, so an unset value is null, distinct from false.
     */
    public Boolean forced;
}
