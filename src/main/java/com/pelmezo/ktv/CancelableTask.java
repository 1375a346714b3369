/*
 * A task contract: schedule it with a long value, or cancel it.
 */
package com.pelmezo.ktv;

/**
 * 可取消任务
 * 
 */
public interface CancelableTask {

    public void cancel();

    public void schedule(long dTime);

}
