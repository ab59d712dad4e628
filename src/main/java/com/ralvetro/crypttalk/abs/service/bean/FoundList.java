/*
 * Named list holding its id and full Member entries instead of bare ids. Validation annotations
 * mark the id and name, and Lombok generates fluent chained accessors.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.Longname;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Validatable
@Accessors(fluent = true, chain = true)
public class FoundList {

    @com.ralvetro.crypttalk.abs.validation.types.ListId
    public BigInteger listId;

    @Longname
    public String name;

    public List<Member> members = new ArrayList<Member>();


}
