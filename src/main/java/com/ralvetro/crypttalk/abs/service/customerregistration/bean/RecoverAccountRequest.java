/*
 * Request for account recovery, with each field tagged by a validation type annotation from the
 * project's validation package; Lombok fluent accessors are named after the fields.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.ActivationCode;
import com.ralvetro.crypttalk.abs.validation.types.AppType;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.RecoveryCode;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class RecoverAccountRequest {
    @NotNull
    @Email
    public String email;
    @NotNull
    @ActivationCode
    public String activationCode;
    @NotNull
    @Base64
    public String token;
    @RecoveryCode
    public String recoveryCode;
    @NotNull
    @AppType
    public String applicationType;
    
}
