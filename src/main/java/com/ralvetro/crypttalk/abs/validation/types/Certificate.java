/*
 * Field annotation for text of 1 to 4096 characters under the XBase64 rule; it differs from
 * CertificateRequest only in using XBase64 instead of Base64.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.XBase64;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(4096)
@MinLength(1)
@XBase64
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Certificate {
}
