/*
 * Request that names one contact by customer id and carries a new display name and comment for it.
 * Lombok's fluent setters return this, so the three fields can be filled in one chained
 * expression.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.NullableComment;

import java.math.BigInteger;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * With callSuper false, equality and hash code use only the three fields below and ignore
 * RequestBase state.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Accessors(fluent = true)
public class ModifyContactDisplayNameRequest extends RequestBase {

    @NotNull @CustomerId @Getter public BigInteger contactCustomerId;
    @DisplayName @Getter public String displayName;
    @NullableComment @Getter public String comment;
}
