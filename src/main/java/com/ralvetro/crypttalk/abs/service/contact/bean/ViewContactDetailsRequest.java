/*
 * Request bean naming, by customer id, the customer whose contact details are wanted; Lombok's
 * fluent accessors make each setter return the request.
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
public class ViewContactDetailsRequest extends RequestBase {

	@NotNull
	@CustomerId
	public BigInteger	requestedCustomerId;

}
