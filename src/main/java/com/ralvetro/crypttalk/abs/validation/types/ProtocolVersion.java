/*
 * Field annotation that bounds a protocol version number between a minimum of 1 and a maximum of
 * 100, so 0 fails.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Max;
import com.ralvetro.crypttalk.abs.validation.annotations.Min;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Min(1)
@Max(100)
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolVersion
{

}
