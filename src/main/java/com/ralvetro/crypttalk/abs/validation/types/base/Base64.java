package com.ralvetro.crypttalk.abs.validation.types.base;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A stringre teljesulnie kell a megadott Base64 karakterkeszletnek
 */
@Pattern("[A-Za-z0-9\\+/=]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
public @interface Base64 {

}
