/*
 * Field annotation for an organization name of 1 to 64 characters, drawn from the
 * national-characters-with-specials set and readable at run time.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpecials;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MinLength(1)
@MaxLength(2 * 32)
@NationalCharsWithSpecials
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface OrgName
{

}
