/*
 * Bean for a named broadcast list with an id, a creation date and member ids. Annotations mark
 * fields for the validation layer, and Lombok generates fluent chained accessors, so name(String)
 * returns this.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.Longname;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Validatable
@Accessors(fluent = true, chain = true)
public class BroadcastMessageList {

    @com.ralvetro.crypttalk.abs.validation.types.ListId
    public BigInteger listId;

    @Longname
    public String name;

    @Date
    public java.util.Date created;

    /**
     * Starts as an empty ArrayList rather than null.
     */
    public List<BigInteger> members = new ArrayList<BigInteger>();


}
