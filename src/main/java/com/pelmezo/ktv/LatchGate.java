/*
 * One-shot gate: threads that call await block until open is called once; later open calls change
 * nothing and await returns at once.
 */
package com.pelmezo.ktv;

import java.util.concurrent.CountDownLatch;

public class LatchGate {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void open() {
        latch.countDown();
    }

    /**
     * Interrupts are consumed and the wait is retried, so await returns only after open.
     */
    public void await() {
        while (latch.getCount() > 0) {
            try {
                latch.await();
                break;
            } catch (InterruptedException exception) {
                // Keep waiting until the latch is released.
            }
        }
    }
}
