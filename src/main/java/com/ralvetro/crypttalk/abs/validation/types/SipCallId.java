/*
 * Field annotation for a SIP call id of 1 to 255 characters from the alphanumeric-with-sign set,
 * the same rule ProductId uses with a larger upper limit.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericCharsWithSign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MinLength(1)
@MaxLength(255)
@AlphanumericCharsWithSign
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SipCallId
{

}
