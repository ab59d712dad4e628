/*
 * Request carrying a single flag for showing names, with Lombok-generated fluent, chained
 * accessors.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class SetShowNamesRequest extends RequestBase {

    /**
     * Boxed Boolean, so an unset value stays null rather than defaulting to false.
     */
    @NotNull
    public Boolean showNames;


}
