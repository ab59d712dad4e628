/*
 * Request type with no fields beyond those inherited from RequestBase.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class GetConfigParametersRequest extends RequestBase {
}
