/*
 * Abstract base for requests, giving each subclass a customer id, device id and otp, each tagged
 * NotNull plus a format annotation, with chained fluent accessors.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.Device;
import com.ralvetro.crypttalk.abs.validation.types.Otp;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Validatable
@Accessors(fluent = true, chain = true)
public abstract class RequestBase {
    @NotNull
    @CustomerId
    public BigInteger customerId;

    @NotNull
    @Device
    public String deviceId;

    @NotNull
    @Otp
    public String otp;
}
