/*
 * Field annotation allowing up to 10 ASCII letters and hyphens, such as "en-US" at 5 characters;
 * with no MinLength and a trailing *, empty text also fits.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(10)
@Pattern("[A-Za-z\\-]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Locale {
}
