/*
 * Field annotation for 1 to 255 characters whose pattern needs runs of letters, digits or
 * underscores joined by single -, ., : or / separators; "a.example:80" matches, "a..b" does not.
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
@Pattern("[A-Za-z0-9_]+([-.:/][A-Za-z0-9_]+)*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Domain {
}
