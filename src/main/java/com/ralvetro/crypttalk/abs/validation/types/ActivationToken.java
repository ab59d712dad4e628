/*
 * Field annotation bundling a Length of 9 with the digits-only pattern "[0-9]*".
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Written fully qualified because this package declares its own Length annotation with a 0 to 99
 * range.
 */
@com.ralvetro.crypttalk.abs.validation.annotations.Length(9)
@Pattern("[0-9]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ActivationToken {
}
