/*
 * Response to accepting an invitation; it declares no fields of its own.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class AcceptInvitationResponse extends ResponseBase {

}
