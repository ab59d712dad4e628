/*
 * Abstract base for responses carrying one return code, rc, tagged NotNull and ReturnCode; Lombok
 * adds fluent chained accessors rc() and rc(Integer).
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.ReturnCode;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Validatable
@Accessors(fluent = true, chain = true)
public abstract class ResponseBase {
    @NotNull
    @ReturnCode
    public Integer rc;
}
