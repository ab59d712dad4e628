package com.ralvetro.crypttalk.abs.validation.types.base;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A stringre teljesulnie kell egy sinlge case alfanumerikus karakterkeszletnek
 */
@Pattern("[a-z0-9]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
public @interface SmallAlphanumericChars {

}
