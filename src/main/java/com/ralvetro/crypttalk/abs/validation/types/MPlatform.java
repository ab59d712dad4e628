package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MaxLength(50)
@Pattern("[AIW][0-9a-zA-Z,\\.\\-]*")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MPlatform {
}
