/*
 * Field annotation for a URL whose single check is a length of at most 512 characters, with no
 * pattern on its content.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(512)
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
//TODO realy validate url
public @interface Url
{

}
