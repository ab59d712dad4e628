/*
 * Request to start an invitation, carrying a contact customer identifier and an invitation
 * identifier.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.InvitationId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class StartInvitationRequest extends RequestBase {

    /**
     * Unlike the accept and reject requests, neither field here is marked NotNull, so either may
     * be left null.
     */
    @CustomerId
    public BigInteger contactCustomerId;

    @InvitationId
    public BigInteger invitationId;
}
