/*
 * Adds nothing to ResponseBase, giving the bug report service a distinct response type.
 */
package com.ralvetro.crypttalk.abs.service.bugreport.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class CanSendBugReportResponse extends ResponseBase {

}
