/*
 * Validated name-value pair of strings; both fields are NotNull and checked by their own type
 * annotations, and Lombok supplies fluent accessors and value-based equals and hashCode.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.ParameterName;
import com.ralvetro.crypttalk.abs.validation.types.ParameterValue;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class Parameter {
    @NotNull
    @ParameterName
    public String name;
    @NotNull
    @ParameterValue
    public String value;
}
