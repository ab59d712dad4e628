/*
 * Runtime-visible int digit-count constraint; the types pair it with Min(0), using 10 for
 * CustomerId and 8 for Counter.
 */
package com.ralvetro.crypttalk.abs.validation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TotalDigits {
	int value();
}
