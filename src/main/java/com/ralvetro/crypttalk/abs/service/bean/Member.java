/*
 * Validated holder for a single member id; the field has a CustomerId check but, unlike many
 * fields elsewhere, no NotNull annotation.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class Member {
    @CustomerId
    public BigInteger memberId;
}
