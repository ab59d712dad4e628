/*
 * Request carrying a certificate request string, on top of RequestBase. Lombok supplies fluent,
 * chainable accessors, and equality compares only certificateRequest because callSuper is false.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CertificateRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(fluent = true, chain=true)
public class CreateCertificateRequest extends RequestBase {
    @CertificateRequest
    @NotNull
    public String certificateRequest;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CreateCertificateRequest;
    }
}
