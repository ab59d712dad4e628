/*
 * Carries the client's current version string for an update check, with fluent, chained accessors.
 */
package com.ralvetro.crypttalk.abs.service.update.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class CheckForUpdateRequest extends RequestBase {
	public String version;
}
