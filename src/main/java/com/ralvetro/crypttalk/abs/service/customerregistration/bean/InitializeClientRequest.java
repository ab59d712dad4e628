/*
 * Request to initialize a client: a certificate request, a Base64 nonce, a JWS token, a platform
 * and a version, all on top of RequestBase. Equality compares these five fields and skips the base
 * class.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.CertificateRequest;
import com.ralvetro.crypttalk.abs.validation.types.JwsToken;
import com.ralvetro.crypttalk.abs.validation.types.MPlatform;
import com.ralvetro.crypttalk.abs.validation.types.Version;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(fluent = true, chain=true)
public class InitializeClientRequest extends RequestBase {
    @CertificateRequest
    public String certificateRequest;
    @Base64
    public String nonce;
    @JwsToken
    public String jwsToken;
    /**
     * With fluent accessors, the generated getter and setter are both named mPlatform.
     */
    @MPlatform
    public String mPlatform;

    @Version
    public String version;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof InitializeClientRequest;
    }
}
