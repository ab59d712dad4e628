/*
 * Request to register a client device to a customer by email, carrying device, platform and
 * application details checked by the project's validation annotations.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.ActivationCode;
import com.ralvetro.crypttalk.abs.validation.types.AppType;
import com.ralvetro.crypttalk.abs.validation.types.Device;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.MPlatform;
import com.ralvetro.crypttalk.abs.validation.types.RecoveryCode;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class RegisterClientToCustomerWithEmailRequest {
    @NotNull
    @Email
    public String email;
    @NotNull
    @ActivationCode
    public String activationCode;
    @NotNull
    @Device
    public String device;
    @NotNull
    @MPlatform
    public String mPlatform;
    @RecoveryCode
    public String recoveryCode;
    /**
     * Fully qualified because the simple name Boolean resolves to java.lang.Boolean, the type of
     * usePasscodeCache below; the flag itself travels as a String.
     */
    @com.ralvetro.crypttalk.abs.validation.types.Boolean
    public String pushEnabled;
    @NotNull
    @AppType
    public String applicationType;
    /**
     * Has no validation annotation, so it may stay null.
     */
    public Boolean usePasscodeCache;
    
}
