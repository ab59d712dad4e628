/*
 * Search result listing the customers that matched the criteria.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.FoundCustomer;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class SearchContactResponse extends ResponseBase {

	/**
	 * Starts as an empty list, so a search with no matches yields an empty list rather than null
	 * unless it is replaced.
	 */
	public List<FoundCustomer>		foundCustomers	= new ArrayList<>();
}
