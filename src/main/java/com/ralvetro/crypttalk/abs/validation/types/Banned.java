/*
 * Field annotation where Min(0) keeps the default inclusive true while Max(100) sets inclusive
 * false, the only bound among these types that does so.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Max;
import com.ralvetro.crypttalk.abs.validation.annotations.Min;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@Max(value = 100, inclusive = false)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Banned {
}
