/*
 * Request for key exchange ids; it adds nothing to RequestBase.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class GetIMKeyExchangeIdsRequest extends RequestBase {
}
