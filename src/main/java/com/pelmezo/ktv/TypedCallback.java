/*
 * Joins BaseInterface and CallbackInterface into one generic type that declares no members of its
 * own.
 */
package com.pelmezo.ktv;

public interface TypedCallback<T> extends BaseInterface, CallbackInterface {
}
