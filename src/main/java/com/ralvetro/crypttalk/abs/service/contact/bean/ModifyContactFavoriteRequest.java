/*
 * Request that sets the favorite flag of one contact, chosen by customer id. Its setters are
 * fluent and chainable.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Accessors(fluent = true)
public class ModifyContactFavoriteRequest extends RequestBase {

    @NotNull @CustomerId @Getter public BigInteger contactCustomerId;
    /**
     * Boxed Boolean, so a value never set stays null instead of defaulting to false.
     */
    @NotNull @Getter public Boolean favorite;
}
