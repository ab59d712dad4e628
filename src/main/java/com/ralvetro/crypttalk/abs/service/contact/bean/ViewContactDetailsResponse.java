/*
 * Holds a contact's details as a response object, adding its own fields to those inherited from
 * ResponseBase. Lombok generates accessors, equals, hashCode and toString from these fields.
 * String and number fields carry constraint annotations from the validation types package; enum
 * and Boolean fields carry none.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.CustomerStatus;
import com.ralvetro.crypttalk.abs.service.bean.CustomerType;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.Certificate;
import com.ralvetro.crypttalk.abs.validation.types.Comment;
import com.ralvetro.crypttalk.abs.validation.types.CustomerId;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.Department;
import com.ralvetro.crypttalk.abs.validation.types.DisplayName;
import com.ralvetro.crypttalk.abs.validation.types.Domain;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.Name;
import com.ralvetro.crypttalk.abs.validation.types.OrgId;
import com.ralvetro.crypttalk.abs.validation.types.OrgName;
import com.ralvetro.crypttalk.abs.validation.types.PartialEmail;
import com.ralvetro.crypttalk.abs.validation.types.PhoneNumber;
import com.ralvetro.crypttalk.abs.validation.types.SecurityMode;
import com.ralvetro.crypttalk.abs.validation.types.Title;

import java.math.BigInteger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * With fluent accessors, each getter and setter is named after its field, e.g. firstName() and
 * firstName(value), and the setters return this so calls can chain.
 */
@Data
@Accessors(fluent = true)
@EqualsAndHashCode(callSuper = false)
public class ViewContactDetailsResponse extends ResponseBase {
    @CustomerId
    public BigInteger customerId;
    @Title
    public String title;
    @Name
    public String firstName;
    @Name
    public String lastName;
    @DisplayName
    public String displayName;
    @PhoneNumber
    public String mobilePhoneNumber;
    @PartialEmail
    public String email;
    @OrgId
    public Integer orgId;
    @OrgName
    public String orgName;
    @Department
    public String department;
    @Domain
    public String domain;
    @Certificate
    public String certificate;
    @Date
    public String validStart;
    @Date
    public String validEnd;
    @Comment
    public String comment;
    public CustomerStatus status;
    @SecurityMode
    public String securityMode;
    public CustomerType customerType;
    /**
     * These are wrapper Booleans, so each can be null as well as true or false, and unboxing an
     * unset one throws NullPointerException.
     */
    public Boolean emailInvAllowed;
    public Boolean emailSendAllowed;
    public Boolean emailNotificationAllowed;
    @Locale
    public String language;
    public RecoveryMode recoveryMode;
    public Boolean passcodeCache;
    public JailbreakStatus jailbreakStatus;
    public Boolean favorite;

    /**
     * Lombok's equals calls canEqual on the other object, and because this method exists Lombok
     * generates none of its own.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof ViewContactDetailsResponse;
    }
}
