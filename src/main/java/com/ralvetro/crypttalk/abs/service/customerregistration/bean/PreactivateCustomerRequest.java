/*
 * Request to pre-activate a customer on a device. Email, device id, platform, app type and locale
 * are all marked @NotNull. Lombok supplies fluent, chainable accessors and field-by-field equals
 * and hashCode, and canEqual limits equality to this class and its subclasses.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.types.AppType;
import com.ralvetro.crypttalk.abs.validation.types.Device;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.MPlatform;
import com.ralvetro.crypttalk.abs.validation.types.Version;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class PreactivateCustomerRequest {
    @Email
    @NotNull
    public String email;
    @Device
    @NotNull
    public String deviceId;
    @MPlatform
    @NotNull
    public String mPlatform;
    /**
     * Boxed, so null stays apart from false, and it has no validation annotation.
     */
    public Boolean forced;
    @AppType
    @NotNull
    public String applicationType;
    @Locale
    @NotNull
    public String locale;

    /**
     * Format-checked but not required, unlike the fields above.
     */
    @Version
    public String clientVersion;
    /**
     * Carries no validation annotation at all.
     */
    public String ipAddress;

    public boolean canEqual(Object o) {
        return o instanceof PreactivateCustomerRequest;
    }
}
