/*
 * Adds one nullable Boolean, sentByTheCaller, to Contact, with Lombok fluent accessors and
 * value-based equality.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class Invitation extends Contact {
    public Boolean sentByTheCaller;
}
