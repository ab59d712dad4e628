package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Algorithm
 */

@Pattern("(HmacSHA1){1}")
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface OtpAlgorythm
{

}
