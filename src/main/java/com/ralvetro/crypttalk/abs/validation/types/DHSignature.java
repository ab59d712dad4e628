/*
 * Field annotation with the same limits as DHKey, 1 to 1024 characters under Base64, declared as
 * its own type so a change to one leaves the other as is.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(1024)
@MinLength(1)
@Base64
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DHSignature {
}
