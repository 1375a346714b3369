/*
 * Keeps a running float sum and count; both are halved at Integer.MAX_VALUE, so sum/count stays
 * roughly unchanged.
 */
package com.pelmezo.ktv;

/**
 * 累加器
 *
 */

public class Accumulator {
    public void add(float v) { //添加累加元素
        sum += v;
        ++count;
        if (count == Integer.MAX_VALUE) { //避免越界
            sum /= 2;
            count /= 2;
        }
    }
    public float sum; //累加和
    public int count; //累加次数
}
