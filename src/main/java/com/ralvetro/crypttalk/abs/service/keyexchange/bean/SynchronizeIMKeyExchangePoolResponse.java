/*
 * Response to a pool synchronization, adding no fields to its base.
 */
package com.ralvetro.crypttalk.abs.service.keyexchange.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class SynchronizeIMKeyExchangePoolResponse extends ResponseBase {
}
