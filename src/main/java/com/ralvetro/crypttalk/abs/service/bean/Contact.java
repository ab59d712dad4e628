/*
 * Contact record for a customer on a domain, holding names, display data, security and device
 * flags and a status. Field annotations mark which values the validation layer checks and which
 * must be present. Lombok generates fluent chained accessors, plus equals, hashCode and toString
 * over all fields.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.Comment;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.Domain;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.SecurityMode;
import com.ralvetro.crypttalk.abs.validation.types.Title;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Validatable
@Accessors(fluent = true, chain = true)
public class Contact {

    /**
     * One of the four fields marked NotNull, together with domain, firstName and lastName.
     */
    @CustomerId
    @NotNull
    public BigInteger customerId;

    @NotNull
    @Domain
    public String domain;

    @Title
    public String title;

    @NotNull
    @Name
    public String firstName;

    @NotNull
    @Name
    public String lastName;

    @DisplayName
    public String displayName;

    @SecurityMode
    public String securityMode;

    /**
     * Like the other enum and Boolean fields here, it has no validation annotation.
     */
    public JailbreakStatus jailbreakStatus;

    @Comment
    public String comment;

    public CustomerStatus status;

    @Email
    public String email;

    /**
     * Boxed Booleans can be null, which stays distinct from false.
     */
    public Boolean passcodeCache;

    public Boolean favorite;

    public Boolean sdmCapable;

    public Boolean known;
}
