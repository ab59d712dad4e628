/*
 * Runtime-visible constraint holding a regular expression string, such as "[TF]{1}" on Boolean or
 * "[0-9]*" on ActivationToken.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Pattern {
	String value();
}
