/*
 * Field annotation that bundles a length of 1 to 16 with the SmallAlphanumericChars character
 * rule, so a field carries all three constraints through this one annotation.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.SmallAlphanumericChars;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(16)
@MinLength(1)
@SmallAlphanumericChars
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ActivationCode {
}
