/*
 * Adds nothing to ResponseBase, serving as the response type for sending a bug report.
 */
package com.ralvetro.crypttalk.abs.service.bugreport.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class SendBugReportResponse extends ResponseBase {

}
