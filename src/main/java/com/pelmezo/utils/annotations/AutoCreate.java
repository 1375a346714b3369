/*
 * Marks fields with a flag defaulting to true; runtime retention lets reflection read it.
 */
package com.pelmezo.utils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoCreate {
    boolean isDirectory() default true;
}
