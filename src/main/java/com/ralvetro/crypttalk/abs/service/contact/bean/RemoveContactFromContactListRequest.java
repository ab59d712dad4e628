/*
 * Request bean naming, by customer id, the contact to take off a contact list; Lombok's fluent
 * accessors make each setter return the request for chaining.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class RemoveContactFromContactListRequest extends RequestBase {

	@NotNull
	@CustomerId
	public BigInteger			contactCustomerId;

}
