/*
 * Field annotation capping Base64 text at 16 characters with no MinLength, unlike DHKey and
 * DHSignature, which require at least 1.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(16)
@Base64
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ExchangeId {
}
