/*
 * Field annotation with Min(0) and TotalDigits(10), the same pair CustomerId and ListId declare,
 * each kept as a distinct type.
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
public @interface InvitationId {
}
