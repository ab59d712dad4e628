/*
 * Field annotation pairing Min(0) with TotalDigits(5), the smallest digit count among these types,
 * below Counter's 8 and the ids' 10.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Min;
import com.ralvetro.crypttalk.abs.validation.annotations.TotalDigits;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@TotalDigits(5)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Expiration {
}
