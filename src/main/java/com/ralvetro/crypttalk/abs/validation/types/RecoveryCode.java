/*
 * Field annotation for a recovery code that applies only the Base64 character rule and sets no
 * length of its own.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.types.base.Base64;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Base64
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RecoveryCode
{

}
