/*
 * Response to a preactivation request that adds a single token field to the common ResponseBase
 * reply.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class PreactivateCustomerResponse extends ResponseBase{
    @Base64
    public String token;
}
