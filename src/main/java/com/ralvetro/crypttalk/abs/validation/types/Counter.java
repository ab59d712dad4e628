/*
 * Field annotation pairing Min(0) with TotalDigits 8, two fewer than the 10 used by CustomerId,
 * InvitationId and ListId.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Min;
import com.ralvetro.crypttalk.abs.validation.annotations.TotalDigits;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@TotalDigits(8)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Counter {
}
