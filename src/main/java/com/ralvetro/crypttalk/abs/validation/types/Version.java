package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Versions
 *
 * matches 01.02.03.125
 */

@Pattern("[0-9]{1,2}\\.\\d{1,2}(\\.\\d{1,2})?\\.\\d{1,4}(:\\d{1,4})?([M]?[S]?[P]?)")
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Version
{

}
