/*
 * Field annotation with only an upper bound: 9999999999, a ten-digit long past int's 2147483647
 * limit, inclusive by Max's default.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Max;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Max(value = 9999999999L)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AppstoreId {
}
