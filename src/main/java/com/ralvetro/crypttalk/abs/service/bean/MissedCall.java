/*
 * Validated record of a missed call, holding a SIP call id, sender id and domain, receiver id and
 * domain, a time string and an email-notification flag, with Lombok fluent setters that return
 * this for chaining.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.Domain;
import com.ralvetro.crypttalk.abs.validation.types.SipCallId;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@Validatable
public class MissedCall {
    @NotNull
    @SipCallId
    public String id;

    @NotNull
    @CustomerId
    public BigInteger senderId;

    @NotNull
    @Domain
    public String senderDomain;

    /**
     * The fields from here down carry no NotNull annotation, unlike id and the sender fields
     * above.
     */
    @CustomerId
    public BigInteger receiverId;

    @Domain
    public String receiverDomain;

    @Date
    public String time;

    public Boolean emailNotificationSent;
}
