package com.pelmezo.ktv;

/**
 * A source of two int values, a() and b() (ZeroValueProvider gives 0 for both).
 */
public interface IntValueProvider {

    int a();

    int b();
}
