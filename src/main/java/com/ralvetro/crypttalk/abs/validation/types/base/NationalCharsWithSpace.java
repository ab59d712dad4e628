package com.ralvetro.crypttalk.abs.validation.types.base;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A stringre teljesulnie kell a megadott nemzeti karakterkeszletnek - a . - vagy szokoz jelekkel
 * Az elso karakter nem lehet . - vagy szokoz
 */
@Pattern("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
public @interface NationalCharsWithSpace {

}
