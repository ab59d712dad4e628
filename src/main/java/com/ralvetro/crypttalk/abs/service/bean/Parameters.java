/*
 * Holder for a pattern, enumeration strings, length and digit limits, and inclusive and exclusive
 * numeric bounds; it is not marked Validatable.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class Parameters {
    public String pattern;
    /**
     * Starts as an empty list, so it is not null unless reassigned.
     */
    public List<String> enumeration = new ArrayList<String>();
    public Integer length;
    public Integer minLength;
    public Integer maxLength;
    public Integer totalDigits;
    public Double minInclusive;
    public Double maxInclusive;
    public Double maxExclusive;
    public Double minExclusive;
}
