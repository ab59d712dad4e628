/*
 * Runtime-visible int length constraint for fields or other annotations; ActivationToken and
 * Boolean in the types package carry it.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Length {
	int value();
}
