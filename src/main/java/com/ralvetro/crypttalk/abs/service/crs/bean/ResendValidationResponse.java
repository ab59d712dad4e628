/*
 * Carries a registration id back in a resend-validation reply; Lombok's generated equals and
 * hashCode compare only regId, not the fields inherited from ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.crs.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ResendValidationResponse extends ResponseBase {

    public String regId;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof ResendValidationResponse;
    }
}
