/*
 * Field annotation capping length at 40 and applying AlphanumericCharsWithSign; unlike most types
 * here it declares no MinLength.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericCharsWithSign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(40)
@AlphanumericCharsWithSign
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AppType {
}
