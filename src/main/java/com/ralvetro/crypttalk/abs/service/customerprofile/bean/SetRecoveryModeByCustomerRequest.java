/*
 * Request carrying the recovery mode to apply and a recovery code string; Lombok generates fluent,
 * chained accessors for both public fields.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.RecoveryCode;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class SetRecoveryModeByCustomerRequest extends RequestBase {

    /**
     * Only this field carries the NotNull marker; recoveryCode is checked against the RecoveryCode
     * type instead.
     */
    @NotNull
    public RecoveryMode recoveryMode;
    @RecoveryCode
    public String recoveryCode;
}
