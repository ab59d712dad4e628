/*
 * Field annotation pairing Min(0) with TotalDigits(10); InvitationId and ListId declare the
 * identical pair, so changing this one does not change the others.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Min;
import com.ralvetro.crypttalk.abs.validation.annotations.TotalDigits;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@TotalDigits(10)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CustomerId {
}
