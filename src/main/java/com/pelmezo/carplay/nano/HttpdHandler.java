/*
 * Runtime-retained annotation for types, carrying an optional name that defaults to an empty
 * string.
 */
package com.pelmezo.carplay.nano;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpdHandler {
    String name() default "";
}
