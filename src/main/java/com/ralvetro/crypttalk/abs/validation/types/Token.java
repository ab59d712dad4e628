package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Four-digit token.
 */

@com.ralvetro.crypttalk.abs.validation.annotations.Length(4)
@Pattern("[0-9]{4}")
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Token
{

}
