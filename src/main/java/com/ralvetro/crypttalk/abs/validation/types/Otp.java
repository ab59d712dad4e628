package com.ralvetro.crypttalk.abs.validation.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One time password
 */

@com.ralvetro.crypttalk.abs.validation.annotations.Length(6)
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Otp
{

}
