/*
 * Search criteria for finding contacts, each a string checked by its own validation type
 * annotation; none is marked NotNull, so any criterion may be left unset.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.Department;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.FreeText;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.PartialEmail;
import com.ralvetro.crypttalk.abs.validation.types.Title;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class SearchContactRequest extends RequestBase {

	@Title
	public String	title;

	@Name
	public String	firstName;

	/**
	 * First and last name share the same Name rule.
	 */
	@Name
	public String	lastName;

	@DisplayName
	public String	displayName;

	@PartialEmail
	public String	email;

	@Department
	public String	department;

	@FreeText
	public String	freeText;

}
