/*
 * Carries the registration id and token that a client submits to validate a registration. Both
 * fields are marked @NotNull as well as with their own type annotations.
 */
package com.ralvetro.crypttalk.abs.service.crs.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.RegId;
import com.ralvetro.crypttalk.abs.validation.types.Token;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ValidateCustomerRegistrationRequest {

    @NotNull @RegId
    public String regId;
    @NotNull @Token
    public String token;

    public boolean canEqual(Object o) {
        return o instanceof ValidateCustomerRegistrationRequest;
    }
}
