/*
 * Request for missed calls; it adds nothing to RequestBase.
 */
package com.ralvetro.crypttalk.abs.service.missedevents.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class GetMissedCallsRequest extends RequestBase {
}
