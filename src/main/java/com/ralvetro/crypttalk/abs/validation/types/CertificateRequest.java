/*
 * Field annotation requiring 1 to 4096 characters under the Base64 rule, the same limits as
 * Certificate but with Base64 in place of XBase64.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(4096)
@MinLength(1)
@Base64
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CertificateRequest {
}
