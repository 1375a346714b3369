package com.pelmezo.ktv;

/**
 * Supplies a value of type T each time get() is called.
 */
public interface InstanceProvider<T>
{
    /**
     * Returns the target.
     *
     * @return the target for the Provider.
     */
    public abstract T get();
}
