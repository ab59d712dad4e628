/*
 * Field annotation with no constraint meta-annotations, only runtime retention and a field target.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Date {
}
