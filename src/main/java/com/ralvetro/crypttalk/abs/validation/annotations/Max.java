/*
 * Upper-bound constraint readable at runtime; value is a long, unlike Min's int, so AppstoreId's
 * 9999999999 fits.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Max {
	// Stays true unless set; Banned sets it false.
	boolean inclusive() default true;
	long value();
}
