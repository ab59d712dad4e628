/*
 * Request data for checking an activation by email: the address, a Base64 token, the activation
 * code, the app type, an optional jailbreak status and a language. Lombok builds fluent, chainable
 * accessors and field-by-field equals and hashCode, and canEqual limits equality to this class and
 * its subclasses.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.ActivationCode;
import com.ralvetro.crypttalk.abs.validation.types.AppType;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class CheckActivationByEmailRequest {
    @NotNull
    @Email
    public String email;
    @NotNull
    @Base64
    public String token;
    @NotNull
    @ActivationCode
    public String activationCode;
    @NotNull
    @AppType
    public String applicationType;
    /**
     * The only field here with no validation annotation.
     */
    public JailbreakStatus jailbreakStatus;
    @Locale
    public String language;

    public boolean canEqual(Object o) {
        return o instanceof CheckActivationByEmailRequest;
    }
}
