/*
 * Declares a concrete subclass of BaseRecord that adds no fields or behaviour.
 */
package com.pelmezo.ktv;

public class DefaultRecord extends BaseRecord {
}
