/*
 * Field annotation allowing up to 255 characters under NationalChars; MinLength(0) states outright
 * that an empty value is within the length range.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalChars;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(255)
@MinLength(0)
@NationalChars
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Department {
}
