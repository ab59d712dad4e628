/*
 * Returns the outcome of a validated registration: the customer id, held as a BigInteger so its
 * size has no fixed limit, and an activation code string. Generated equals compares these two
 * fields only and skips ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.crs.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.ActivationCode;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ValidateCustomerRegistrationResponse extends ResponseBase {

    @CustomerId
    public BigInteger customerId;
    @ActivationCode
    public String activationCode;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof ValidateCustomerRegistrationResponse;
    }
}
