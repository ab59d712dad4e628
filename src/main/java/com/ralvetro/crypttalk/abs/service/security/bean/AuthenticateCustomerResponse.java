/*
 * Holds what the server sends back after a customer authenticates: a SIP password, a Base64
 * database key and nonce, update details, company branding, outbound and conference permissions,
 * and a ban reason. Each field is tagged with one of the project's validation type annotations.
 * Lombok generates fluent, chained accessors, so callers write response.sipPassword(x).dbKey(y).
 */
package com.ralvetro.crypttalk.abs.service.security.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.ChangeLog;
import com.ralvetro.crypttalk.abs.validation.types.Comment;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.NonNegativeInteger;
import com.ralvetro.crypttalk.abs.validation.types.OSVersion;
import com.ralvetro.crypttalk.abs.validation.types.SipPassword;
import com.ralvetro.crypttalk.abs.validation.types.Url;
import com.ralvetro.crypttalk.abs.validation.types.Version;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class AuthenticateCustomerResponse extends ResponseBase {
    public @SipPassword String sipPassword;
    public @Base64 String dbKey;
    public @OSVersion String minimumOSVersion;
    public @Version String newVersion;
    public @Url String plistUrl;
    public @Name String companyName;
    public @DisplayName String displayName;
    public @ChangeLog String changeLog;
    /**
     * Boolean here is the project's validation annotation, fully qualified so it does not clash
     * with java.lang.Boolean; the flag itself is held as a String.
     */
    public @com.ralvetro.crypttalk.abs.validation.types.Boolean String outboundEnabled;
    public @Date String outboundValidity;
    public @NonNegativeInteger Integer outboundContacts;
    public @com.ralvetro.crypttalk.abs.validation.types.Boolean String conferenceEnabled;
    public @Comment String bannedReason;
    public @Base64 String nonce;
}
