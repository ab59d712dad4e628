/*
 * Field annotation for 1 to 255 ASCII letters, digits and hyphens; the pattern's * admits empty
 * text, so MinLength(1) supplies the lower limit.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(255)
@MinLength(1)
@Pattern("[A-Za-z0-9\\-]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Device {
}
