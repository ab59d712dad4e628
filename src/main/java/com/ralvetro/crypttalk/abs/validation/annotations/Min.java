/*
 * Lower-bound constraint readable at runtime; inclusive defaults to true, and Counter, CustomerId
 * and Banned all pass 0.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Min {
	boolean inclusive() default true;
	int value();
}
