/*
 * Validated wrapper around one BigInteger list identifier.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class ListId {
    /**
     * Written fully qualified because the annotation shares this class's simple name.
     */
    @com.ralvetro.crypttalk.abs.validation.types.ListId
    public BigInteger listId;
}
