/*
 * Response to an activation check by email, adding recovery mode, a ban reason, account type and a
 * hardware encryption flag to ResponseBase. With callSuper false, equality and hash use only these
 * four fields and ignore the base class.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.AccountType;
import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.Comment;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
@EqualsAndHashCode(callSuper = false)
public class CheckActivationByEmailResponse extends ResponseBase {
    public RecoveryMode recoveryMode;
    @Comment
    public String bannedReason;

    public AccountType accountType;

    /**
     * Boxed, so null stays distinct from false.
     */
    public Boolean allowHardwareEncryption;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CheckActivationByEmailResponse;
    }
}
