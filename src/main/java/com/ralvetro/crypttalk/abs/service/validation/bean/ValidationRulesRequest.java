/*
 * Request bean holding a checksum; Lombok's fluent accessors read it with checksum() and set it
 * with checksum(value).
 */
package com.ralvetro.crypttalk.abs.service.validation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ValidationRulesRequest extends RequestBase {

	public String checksum;
}
