package com.pelmezo.ktv;

/**
 * A source of two int values, a() and b() (ZeroValueProvider gives 0 for both). The name
 * ValueProvider, which ZeroValueProvider was written against, is the Lottie value class here.
 */
public interface IntValueProvider {

    int a();

    int b();
}
