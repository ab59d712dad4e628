/*
 * Holds a named rule with a base type name and its Parameters object.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class Rule {

    public String name;

    public String baseType;

    public Parameters parameters;
}
