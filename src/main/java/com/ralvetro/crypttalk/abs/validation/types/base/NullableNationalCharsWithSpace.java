/*
 * Annotation that tags a field with a Pattern constraint that also admits an empty string besides
 * national-character text.
 */
package com.ralvetro.crypttalk.abs.validation.types.base;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ^$ branch accepts an empty string; a non-empty value must start with a letter or digit and
 * then continue only with letters, digits, dots, hyphens or spaces.
 */
@Pattern("^$|[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE })
public @interface NullableNationalCharsWithSpace {

}
