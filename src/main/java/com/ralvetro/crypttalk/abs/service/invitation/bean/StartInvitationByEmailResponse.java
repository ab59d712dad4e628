/*
 * Response carrying a customer identifier, a domain and first and last names, each tagged with its
 * validation type, with Lombok fluent accessors.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.Domain;
import com.ralvetro.crypttalk.abs.validation.types.Name;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class StartInvitationByEmailResponse extends ResponseBase {

    @CustomerId
    public BigInteger customerId;

    @Domain
    public String domain;

    /**
     * Both name fields share the Name validation type, and none of the four fields is marked
     * NotNull.
     */
    @Name
    public String firstName;

    @Name
    public String lastName;
}
