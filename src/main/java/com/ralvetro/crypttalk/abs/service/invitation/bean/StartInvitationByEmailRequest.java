/*
 * Request to invite someone by email address, with an optional confirmation flag and locale.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Locale;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class StartInvitationByEmailRequest extends RequestBase {

    @NotNull
    @Email
    public String email;

    /**
     * A boxed Boolean, so it may be null as well as true or false; no NotNull applies.
     */
    public Boolean confirmed;

    /**
     * Optional: only the Locale type check applies, with no NotNull.
     */
    @Locale
    public String locale;
}
