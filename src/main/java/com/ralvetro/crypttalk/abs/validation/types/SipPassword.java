/*
 * Field annotation that restricts a SIP password to the alphanumeric character rule and adds no
 * length bound of its own.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericChars;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AlphanumericChars
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SipPassword
{

}
