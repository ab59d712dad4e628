/*
 * Runtime-visible constraint holding a single int value, usable on fields and, through
 * ANNOTATION_TYPE, on other annotations.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MaxOccurs {
	int value();
}
