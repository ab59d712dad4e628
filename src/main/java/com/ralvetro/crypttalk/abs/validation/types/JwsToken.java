/*
 * Field annotation whose pattern needs three runs of letters, digits, +, /, =, _ or - separated by
 * two dots, as in "aaa.bbb.ccc"; it sets no length limit.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Pattern("([A-Za-z0-9\\+/=_\\-]*)\\.([A-Za-z0-9\\+/=_\\-]*)\\.([A-Za-z0-9\\+/=_\\-]*)")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JwsToken {
}
