/*
 * Field annotation for a product id of 1 to 100 characters from the alphanumeric-with-sign set,
 * kept at run time so reflection can read it on fields.
 */
package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericCharsWithSign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MinLength(1)
@MaxLength(100)
@AlphanumericCharsWithSign
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ProductId
{

}
