/*
 * Request carrying the second one-time code used to apply an email invitation, with Lombok fluent
 * accessors.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.Otp;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ApplyEmailInvitationRequest extends RequestBase {

    /**
     * A boxed Integer, so a missing code stays null and NotNull catches it instead of it
     * defaulting to zero.
     */
    @NotNull
    @Otp
    public Integer secondOtp;
}
