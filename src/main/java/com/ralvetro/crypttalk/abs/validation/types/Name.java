/*
 * Field annotation for a name: it combines a length of 1 to 30 with the
 * national-characters-with-space rule, and is kept at run time so reflection can read it.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MinLength(1)
@MaxLength(30)
@NationalCharsWithSpace
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Name
{

}
