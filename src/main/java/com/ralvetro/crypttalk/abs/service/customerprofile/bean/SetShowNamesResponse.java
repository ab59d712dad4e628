/*
 * Response for the show-names change, with no fields beyond ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class SetShowNamesResponse extends ResponseBase {

}
