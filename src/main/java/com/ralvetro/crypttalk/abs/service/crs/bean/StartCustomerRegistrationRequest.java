/*
 * Gathers a customer's name, email, language and optional device details to start a registration.
 * Each field is marked with types from the project's validation package. Lombok's @Data with
 * fluent accessors adds getters named after the fields, setters that return this so calls chain,
 * and equals, hashCode and toString.
 */
package com.ralvetro.crypttalk.abs.service.crs.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.Device;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.MPlatform;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.PhoneNumber;
import com.ralvetro.crypttalk.abs.validation.types.Version;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class StartCustomerRegistrationRequest {

    @NotNull
    @Name
    public String    firstName;
    @NotNull
    @Name
    public String    lastName;
    @NotNull
    @Email
    public String    email;
    @NotNull @Locale
    public String    language;
    @PhoneNumber
    public String    phone;
    @Device
    public String    deviceId;
    @Version
    public String    clientVersion;
    @MPlatform
    public String    mPlatform;

    /**
     * Generated equals calls canEqual on the other object, so two instances are equal only when
     * each accepts the other's type.
     */
    public boolean canEqual(Object o) {
        return o instanceof StartCustomerRegistrationRequest;
    }
}
