/*
 * Field annotation bounding a number from 0 to 99 inclusive; it shares its simple name with
 * annotations.Length, which is why other types name that one fully.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Max;
import com.ralvetro.crypttalk.abs.validation.annotations.Min;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@Max(value = 99)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Length {
}
