/*
 * Response holding a list of Parameter entries; Lombok generates fluent, chained accessors, so
 * each setter returns this instance.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.Parameter;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class GetConfigParametersResponse extends ResponseBase {

    /**
     * Starts as an empty list, so callers can add entries without a null check.
     */
    public List<Parameter> parameters = new ArrayList<>();

}
