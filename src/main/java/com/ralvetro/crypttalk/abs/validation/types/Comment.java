/*
 * Field annotation allowing 1 to 255 characters under NationalCharsWithSpecials, a different
 * character rule from the NationalCharsWithSpace used by DisplayName, FreeText and Longname.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpecials;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(255)
@MinLength(1)
@NationalCharsWithSpecials
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Comment {
}
