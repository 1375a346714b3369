package com.pelmezo.ktv;

/**
 * What a TaskRunner hands back for a submitted task.
 */
public interface TaskHandle {
}
