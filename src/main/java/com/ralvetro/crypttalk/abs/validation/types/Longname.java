/*
 * Field annotation for 1 to 80 characters under NationalCharsWithSpace, the same character rule as
 * DisplayName and FreeText with a larger maximum of 80 against their 60.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(80)
@MinLength(1)
@NationalCharsWithSpace
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Longname {
}
