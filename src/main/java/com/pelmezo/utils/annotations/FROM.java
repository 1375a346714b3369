/*
 * Memberless parameter marker with default class retention, unreadable by runtime reflection.
 */
package com.pelmezo.utils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface FROM {
}
