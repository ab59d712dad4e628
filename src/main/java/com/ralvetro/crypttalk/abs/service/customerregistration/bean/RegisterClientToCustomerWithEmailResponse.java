/*
 * Reply to email-based client registration that returns the customer id and the OTP and database
 * key settings the client needs. Fluent accessors are generated by Lombok. Lombok's equals and
 * hashCode here compare only the fields declared in this class, not those from ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.Expiration;
import com.ralvetro.crypttalk.abs.validation.types.Length;
import com.ralvetro.crypttalk.abs.validation.types.NonNegativeInteger;
import com.ralvetro.crypttalk.abs.validation.types.OtpAlgorythm;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class RegisterClientToCustomerWithEmailResponse extends ResponseBase {
    /**
     * BigInteger leaves room for ids beyond the range of long.
     */
    @CustomerId
    public BigInteger customerId;
    @Base64
    public String otpKey;
    @Base64
    public String dbKey;
    @Length
    public Integer otpLength;
    @Expiration
    public Integer otpExpiration;
    @OtpAlgorythm
    public String otpAlgorythm;
    /**
     * Sent as a String that carries the Date validation annotation, not as a date object.
     */
    @Date
    public String outboundValidity;
    @NonNegativeInteger
    public Integer outboundContacts;
}
