/*
 * Response carrying the contact list as FoundCustomer entries, with Lombok fluent accessors named
 * after the field.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.FoundCustomer;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Accessors(fluent = true)
public class GetContactListResponse extends ResponseBase {
    /**
     * Starts as an empty ArrayList, so reading it before any setter call gives an empty list
     * rather than null.
     */
    @Getter public List<FoundCustomer> foundCustomers = new ArrayList<>();
}
