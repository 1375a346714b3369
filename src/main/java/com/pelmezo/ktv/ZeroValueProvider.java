/*
 * An IntValueProvider whose a and b both always return 0.
 */
package com.pelmezo.ktv;

public class ZeroValueProvider implements IntValueProvider {

    @Override
    public int a() {
        return 0;
    }

    @Override
    public int b() {
        return 0;
    }
}
