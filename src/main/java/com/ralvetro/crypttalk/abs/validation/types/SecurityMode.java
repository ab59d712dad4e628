package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <b>The SecurityMode</b> type contains the mode of security. It consists of a
 * sequence of alphanumeric tokens separated by semicolons. Min length: 1. Max length: 10.
 */

@MinLength(1)
@MaxLength(10)
@Pattern("[A-Za-z0-9;]*")
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SecurityMode
{

}
