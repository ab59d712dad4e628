/*
 * Annotation that tags a field with a Pattern constraint: national letters, digits, spaces and
 * several punctuation marks, in any order and length.
 */
package com.ralvetro.crypttalk.abs.validation.types.base;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The trailing star lets the empty string match, and no position is restricted.
 */
@Pattern("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\+&amp;_'\\-\\(\\),/! ]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
public @interface NationalCharsWithSpecials {

}
