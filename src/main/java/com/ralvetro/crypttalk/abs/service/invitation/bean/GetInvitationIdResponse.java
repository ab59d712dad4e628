/*
 * Response returning an invitation identifier and the date it stays valid until, through Lombok
 * fluent accessors.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.InvitationId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class GetInvitationIdResponse extends ResponseBase {

    @InvitationId
    public BigInteger invitationId;

    /**
     * The expiry is kept as a String and checked by the Date validation type, not parsed into a
     * date object.
     */
    @Date
    public String validTo;
}
