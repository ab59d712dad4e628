/*
 * Extends Contact with profile fields, most tagged with validation-package format annotations, and
 * gets chained fluent accessors such as mobilePhoneNumber(String) from Lombok.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import com.ralvetro.crypttalk.abs.validation.annotations.Validatable;
import com.ralvetro.crypttalk.abs.validation.types.Certificate;
import com.ralvetro.crypttalk.abs.validation.types.Date;
import com.ralvetro.crypttalk.abs.validation.types.Department;
import com.ralvetro.crypttalk.abs.validation.types.Locale;
import com.ralvetro.crypttalk.abs.validation.types.OrgId;
import com.ralvetro.crypttalk.abs.validation.types.OrgName;
import com.ralvetro.crypttalk.abs.validation.types.PhoneNumber;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not those
 * inherited from Contact, since callSuper defaults to false.
 */
@Data
@Validatable
@Accessors(fluent = true, chain = true)
public class Profile extends Contact {
    @PhoneNumber
    public String mobilePhoneNumber;

    @OrgId
    public Integer orgId;

    @OrgName
    public String orgName;

    @Department
    public String department;

    @Certificate
    public String certificate;

    @Date
    public String validStart;

    @Date
    public String validEnd;

    public CustomerType customerType;

    /**
     * The email flags are boxed, so each may also be null.
     */
    public Boolean emailInvAllowed;

    public Boolean emailSendAllowed;

    public Boolean emailNotificationAllowed;

    @Locale
    public String language;

    public RecoveryMode recoveryMode;
}
