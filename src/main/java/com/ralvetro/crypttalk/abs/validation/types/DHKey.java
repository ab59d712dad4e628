/*
 * Field annotation for Base64 text of 1 to 1024 characters; DHSignature declares exactly the same
 * three constraints as a separate type.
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
public @interface DHKey {
}
