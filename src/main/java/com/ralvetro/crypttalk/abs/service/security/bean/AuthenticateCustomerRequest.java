/*
 * Request a client sends to authenticate, describing its security mode, app version, device state
 * and push tokens. Lombok generates fluent chained accessors, so each setter returns this and
 * calls can be chained. The hand-written toString prints only the fields declared here, not any
 * held in RequestBase.
 */
package com.ralvetro.crypttalk.abs.service.security.bean;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.FingerprintState;
import com.ralvetro.crypttalk.abs.validation.types.MPlatform;
import com.ralvetro.crypttalk.abs.validation.types.SecurityMode;
import com.ralvetro.crypttalk.abs.validation.types.Version;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class AuthenticateCustomerRequest extends RequestBase {

    @NotNull
    @SecurityMode
    public String securityMode;
    public JailbreakStatus jailbreakStatus;
    @NotNull
    @Version
    public String version;
    /**
     * Boxed Integer and Boolean types let touchIDState and passcodeCache stay null when the client
     * sends no value.
     */
    @FingerprintState
    public Integer touchIDState;
    public Boolean passcodeCache;
    @Base64
    public String pushToken;
    @Base64
    public String voipPushToken;
    @MPlatform
    public String mPlatform;

    /**
     * Prints fields in declaration order, including the push tokens in full.
     */
    @Override
    public String toString() {
        return "AuthenticateCustomerRequest(" +
               "securityMode=" + securityMode +
               ", jailbreakStatus=" + jailbreakStatus +
               ", version=" + version +
               ", touchIDState=" + touchIDState +
               ", passcodeCache=" + passcodeCache +
               ", pushToken=" + pushToken +
               ", voipPushToken=" + voipPushToken +
               ", mPlatform=" + mPlatform +
               ")";
    }

}
