package com.ralvetro.crypttalk.abs.validation.types;

import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A whole e-mail address: the complete form of PartialEmail, e.g. anna.kiss@mail.example.
 */
@MinLength(1)
@MaxLength(255)
@Pattern("[A-Za-z0-9_=]+([-+.'][A-Za-z0-9_=]+)*@[A-Za-z0-9_]+([-.][A-Za-z0-9_]+)*\\.[A-Za-z0-9_]+([-.][A-Za-z0-9_]+)*")
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Email
{

}
