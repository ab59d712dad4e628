/*
 * Reply to account recovery that carries nothing beyond the shared ResponseBase fields.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class RecoverAccountResponse extends ResponseBase {
    
    
}
