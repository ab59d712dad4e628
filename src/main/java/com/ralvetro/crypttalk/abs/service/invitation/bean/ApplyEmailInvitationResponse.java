package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

/**
 * No fields or Lombok annotations; everything comes from ResponseBase.
 */
public class ApplyEmailInvitationResponse extends ResponseBase {

}
