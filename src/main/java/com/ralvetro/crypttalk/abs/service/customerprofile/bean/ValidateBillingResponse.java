/*
 * Result of billing validation: a status code, outbound and conference flags held as strings, an
 * outbound contact count, and failed purchases as strings.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.ReturnCode;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class ValidateBillingResponse extends ResponseBase {

    @ReturnCode
    public Integer status;
    /**
     * Flag stored as a String and marked with the project's Boolean type annotation, written fully
     * qualified so java.lang.Boolean is not shadowed here.
     */
    @com.ralvetro.crypttalk.abs.validation.types.Boolean
    public String outboundEnabled;
    public String outboundValidity;
    public Integer outboundContacts;
    @com.ralvetro.crypttalk.abs.validation.types.Boolean
    public String conferenceEnabled;
    /**
     * Not initialized, so it stays null until set, unlike the lists in the other responses.
     */
    public List<String> failedPurchases;
    @com.ralvetro.crypttalk.abs.validation.types.Boolean
    public String hasSubscriptionOnOtherPlatform;
    public String paymentPendingProducts;
}
