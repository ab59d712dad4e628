/*
 * Request naming the customer whose invitation is being accepted; Lombok generates equals,
 * hashCode, toString and chaining fluent accessors.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class AcceptInvitationRequest extends RequestBase {

    /**
     * Must be present and must pass the project's CustomerId check.
     */
    @NotNull
    @CustomerId
    public BigInteger senderCustomerId;
}
