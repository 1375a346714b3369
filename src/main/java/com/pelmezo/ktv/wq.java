package com.pelmezo.ktv;

/**
 * {@link AdapterModule} under its short name.
 */
public interface wq extends AdapterModule {
}
