/*
 * Response to rejecting an invitation; it declares no fields, so all it carries comes from
 * ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class RejectInvitationResponse extends ResponseBase {

}
