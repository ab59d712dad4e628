/*
 * Request with no fields; it carries only what RequestBase holds.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class GetPendingInvitationsRequest extends RequestBase {

}
