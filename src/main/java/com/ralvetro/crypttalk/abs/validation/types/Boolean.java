/*
 * Field annotation for a one-character flag: Length 1 plus the regex "[TF]{1}", which matches
 * exactly one uppercase T or F.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fully qualified since types.Length shares the simple name in this package.
 */
@com.ralvetro.crypttalk.abs.validation.annotations.Length(1)
@Pattern("[TF]{1}")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Boolean {
}
