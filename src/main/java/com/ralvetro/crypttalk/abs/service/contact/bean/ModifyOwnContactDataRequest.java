/*
 * Request carrying the caller's own profile data: title, name parts, display name, phone, email,
 * language, and a set of visibility and permission flags. Every field is a reference type, so any
 * field never set stays null. Lombok's fluent setters return this, so a request can be built in
 * one chained expression.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.Email;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.PhoneNumber;
import com.ralvetro.crypttalk.abs.validation.types.Title;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality and hash code cover only the fields declared here, not those of RequestBase.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Accessors(fluent = true)
public class ModifyOwnContactDataRequest extends RequestBase {

    @Getter @Title public String title;
    /**
     * The visibility and permission flags are Boolean objects rather than primitives, so an unset
     * flag stays null and is distinct from false.
     */
    @Getter public Boolean isTitlePublic;
    @Getter @Name public String firstName;
    @Getter @Name public String lastName;
    @Getter @DisplayName public String displayName;
    @Getter @PhoneNumber public String mobilePhoneNumber;
    @Getter public Boolean isMphNumberPublic;
    @Getter @Email public String email;
    @Getter public Boolean emailInvAllowed;
    @Getter public Boolean emailSendAllowed;
    @Getter public Boolean emailNotificationAllowed;
    @Getter public Boolean isEmailPublic;
    @Getter public Boolean isOrgPublic;
    @Getter public Boolean isDispNamePublic;
    @Getter @Locale public String language;
    @Getter public Boolean passcodeCache;
    @Getter public Boolean hwEncryptionEnabled;
}
