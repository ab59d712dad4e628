/*
 * Holds the registration id, email and language for a request to resend validation, with Lombok's
 * fluent accessors, equals and hashCode.
 */
package com.ralvetro.crypttalk.abs.service.crs.bean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ResendValidationRequest {

    public String regId;
    public String email;

    public String language;

    public boolean canEqual(Object o) {
        return o instanceof ResendValidationRequest;
    }
}
