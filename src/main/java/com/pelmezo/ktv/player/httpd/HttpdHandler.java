package com.pelmezo.ktv.player.httpd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the first path segment an ApiHttpServer handler answers; read by reflection when the
 * handler is registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpdHandler {
    String name() default "";
}
