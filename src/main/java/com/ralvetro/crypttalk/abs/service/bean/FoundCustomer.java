/*
 * Contact plus a sentByTheCaller flag; equals and hashCode compare only that flag, not inherited
 * fields.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(fluent = true, chain = true)
public class FoundCustomer extends Contact {

    public Boolean sentByTheCaller;


}
