/*
 * Field annotation for 2 to 60 characters under NationalCharsWithSpace, the only type here whose
 * minimum length is above 1.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(60)
@MinLength(2)
@NationalCharsWithSpace
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FreeText {
}
