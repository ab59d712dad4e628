/*
 * Field annotation limiting a number to 0 through 15, both ends inclusive since neither Min nor
 * Max overrides its inclusive default.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Max;
import com.ralvetro.crypttalk.abs.validation.annotations.Min;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(0)
@Max(value = 15)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FingerprintState {
}
