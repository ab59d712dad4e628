/*
 * Response that returns a certificate as a string on top of ResponseBase. Equality and hash
 * compare only that string, since callSuper is false.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.Certificate;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(fluent = true, chain=true)
public class CreateCertificateResponse extends ResponseBase {
    @Certificate
    public String certificate;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CreateCertificateResponse;
    }
}
