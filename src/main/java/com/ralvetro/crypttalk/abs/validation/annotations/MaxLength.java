/*
 * Runtime-visible maximum-length constraint taking an int, placed on fields or on composed type
 * annotations such as Certificate with 4096.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MaxLength {
	int value();
}
